package unnamed;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.googlecode.mp4parser.util.Matrix;

import java.io.IOException;

/**
 * Reads an mp4 file's headers (no decoding): the movie duration and the size of its video track.
 * Used where the platform's MediaMetadataRetriever may fail; both values stay 0 / null until
 * setDataSource succeeds.
 */
public class Mp4MetadataReader {
    public long durationUs;
    public VideoMetaData videoMetaData;

    public void setDataSource(String path) throws IOException {
        IsoFile isoFile = new IsoFile(path.replace("file://", ""));
        try {
            MovieBox movie = isoFile.getMovieBox();
            if (movie == null) {
                throw new IOException("no movie box in " + path);
            }
            MovieHeaderBox header = movie.getMovieHeaderBox();
            if (header != null && header.getTimescale() > 0) {
                durationUs = header.getDuration() * 1000000L / header.getTimescale();
            }
            for (TrackBox track : movie.getBoxes(TrackBox.class)) {
                TrackHeaderBox trackHeader = track.getTrackHeaderBox();
                if (trackHeader != null && trackHeader.getWidth() > 0 && trackHeader.getHeight() > 0) {
                    int width = (int) trackHeader.getWidth();
                    int height = (int) trackHeader.getHeight();
                    // A track turned by 90 or 270 degrees shows with its sides swapped.
                    Matrix matrix = trackHeader.getMatrix();
                    if (Matrix.ROTATE_90.equals(matrix) || Matrix.ROTATE_270.equals(matrix)) {
                        videoMetaData = new VideoMetaData(height, width);
                    } else {
                        videoMetaData = new VideoMetaData(width, height);
                    }
                    break;
                }
            }
        } finally {
            isoFile.close();
        }
    }

    public long getDurationUs() {
        return durationUs;
    }
}
