/*
 * Plays the video named by the launching intent's "url" extra in a VideoView with standard media
 * controls. A cancelable progress dialog shows until playback is prepared or fails, and the back
 * image finishes the activity.
 */
package com.drarevik.yozocloud.ui.old.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevik.yozocloud.R;

public class VedioActivity extends AppCompatActivity {
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio);
        // The dialog is created before the listeners are attached, so they find it non-null when
        // they dismiss it.
        showDialog1();
        VideoView videoView= (VideoView) findViewById(R.id.videoview_view);
        ImageView back = (ImageView) findViewById(R.id.back);

        MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);
        String  url = getIntent().getStringExtra("url");
        videoView.setVideoPath(url);
        videoView.start();
        // The progress dialog stays up until the video is prepared or fails. Because it is
        // cancelable, the user can also close it.
        videoView.setOnPreparedListener(mp -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Returning false does not consume the error, so VideoView goes on with its own
            // default error handling.
            return false;
        });

        back.setOnClickListener(v -> finish());
    }


    private void showDialog1() {
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.A04641));
        dialog.setCancelable(true);
        dialog.show();
    }

}
