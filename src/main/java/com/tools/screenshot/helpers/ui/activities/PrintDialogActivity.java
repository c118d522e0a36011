/*
 * Prints one image and closes itself. onCreate builds a PrintHelper, starts the job from the
 * intent's data Uri, and finishes from the print callback. If the file cannot be opened, it shows
 * a toast and finishes at once.
 */
package com.tools.screenshot.helpers.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.print.PrintHelper;
import android.widget.Toast;

import com.tools.screenshot.R;

import java.io.FileNotFoundException;

import timber.log.Timber;

/**
 * Hands the image in the intent's data to the system print dialog, as a job named after the
 * "title" extra, and closes when the job is handed on or cancelled. It shows nothing itself; the
 * manifest keeps it from being recreated on rotation, which would start a second job.
 */
public class PrintDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrintHelper printHelper = new PrintHelper(this);
        // SCALE_MODE_FIT shrinks the whole image onto the page rather than cropping it to fill.
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        try {
            // printBitmap opens the Uri itself; a missing or unreadable file throws
            // FileNotFoundException, handled below.
            printHelper.printBitmap(getIntent().getStringExtra("title"), getIntent().getData(),
                    new PrintHelper.OnPrintFinishCallback() {
                        @Override
                        public void onFinish() {
                            // Without this, the invisible activity would stay on top after
                            // printing.
                            finish();
                        }
                    });
        } catch (FileNotFoundException e) {
            Timber.e(e);
            Toast.makeText(this, R.string.op_failed_try_again, Toast.LENGTH_SHORT).show();
            // Finishing here keeps the activity from lingering after the failure toast.
            finish();
        }
    }
}
