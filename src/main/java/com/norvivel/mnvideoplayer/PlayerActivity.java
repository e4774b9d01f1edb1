/*
 * Binds a MediaController to the layout's VideoView so the user gets playback controls, then
 * points the view at a path from the shared MainActivity.data list and starts it.
 */
package com.norvivel.mnvideoplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video of MainActivity.data at the "index" extra as soon as it starts.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        VideoView videoView=findViewById(R.id.videoView);
        MediaController mediaController=new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Without the extra, the first video in the list plays.
        int index=getIntent().getIntExtra("index",0);
        videoView.setVideoPath(MainActivity.data.get(index).getPath());
        videoView.start();
    }
}
