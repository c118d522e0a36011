/*
 * When the countdown finishes, has the service build its recorder, then prepares and starts it, or
 * stops the service if no recorder was built.
 */
package com.tools.screenshot.recorder;

final class CountdownFinishedHandler implements CountdownView.CountdownListener {

    private final TelecineService service;

    CountdownFinishedHandler(TelecineService service) {
        this.service = service;
    }

    @Override
    public void onFinished() {
        service.setUpRecorder();
        if (service.recorder != null) {
            // start still follows when prepare fails, because prepare reports failure to the
            // listener instead of throwing.
            service.recorder.prepare();
            service.recorder.start();
        } else {
            service.stopSelf();
        }
    }

}
