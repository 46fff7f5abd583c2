/*
 * Applies one view-state change to a RecordWaveformController, chosen by a code. Codes 0 and 1
 * mark the left or right side ready and make its view fully opaque, code 2 resets the waveform,
 * and any other code hides the record button, waveform and status views and shows the stop button.
 */
package unnamed;

public final class ViewStateRunnable implements Runnable {
    public final int action;
    public final RecordWaveformController owner;

    public ViewStateRunnable(RecordWaveformController recordWaveformController, int i) {
        this.action = i;
        this.owner = recordWaveformController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecordWaveformController recordWaveformController = this.owner;
        switch (this.action) {
            case 0:
                recordWaveformController.leftReady = true;
                recordWaveformController.leftView.setAlpha(1.0f);
                return;
            case 1:
                recordWaveformController.rightReady = true;
                recordWaveformController.rightView.setAlpha(1.0f);
                return;
            case 2:
                recordWaveformController.resetWaveform();
                return;
            default:
                // Visibility 8 is View.GONE and 0 is View.VISIBLE.
                recordWaveformController.recordButton.setVisibility(8);
                recordWaveformController.stopButton.setVisibility(0);
                recordWaveformController.waveformView.setVisibility(8);
                recordWaveformController.statusView.setVisibility(8);
                return;
        }
    }
}
