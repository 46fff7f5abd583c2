package unnamed;

/** Container formats an audio track can be exported to; AudioFormatSwitchMap numbers them. */
public enum AudioExportFormat {
    M4A, AAC, AMR, OGG, WAV, MP3
}
