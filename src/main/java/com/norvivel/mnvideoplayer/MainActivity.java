/*
 * Main screen that lists the device's videos in a RecyclerView and lets the user play, share or
 * delete them. Once storage permission is granted, a VideoDataModel collection is started and a
 * MyAdapter is bound to the static data list, which the adapter also reads and writes directly. A
 * tap opens PlayerActivity with the row index; a long press records selectedPosition and shows a
 * bottom menu whose buttons act on checked rows or on the selected row. Back first closes that
 * menu and clears checks; otherwise it may show an interstitial ad before leaving.
 */
package com.norvivel.mnvideoplayer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Static, so the list and adapter survive recreation of this activity within the process.
     */
    public static MyAdapter mAdapter;
    /**
     * Shared video list; onCreate skips collecting when it is already non-empty, and delete
     * replaces it with a new list rather than editing it.
     */
    public static ArrayList<VideoDataModel> data=new ArrayList<>();
    /**
     * Set true before each collection is started.
     */
    static boolean scanFlag=false;
    /**
     * Static; hidden at the start of onCreate and shown whenever a collection starts.
     */
    static ProgressBar progressBar;
    ConstraintLayout bottomMenu;
    ImageView btnDelete;
    ImageView btnShare;
    ImageView btnPlay;
    InterstitialAd interstitialAd;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE=1;
    private static final String TAG="Video Player";
    public static ArrayList<String> paths;
    public static ArrayList<String> types;
    /**
     * Row chosen by the last long press, -1 until one happens; play and share use it.
     */
    int selectedPosition=-1;
    /**
     * Rows' taps play the video; a long press selects the row and shows the bottom menu.
     */
    CustomItemClickListner itemClickListener=new CustomItemClickListner() {
        @Override
        public void onItemClick(View v, int position) {
            Log.d(TAG,"clicked position:"+position);
            Intent intent=new Intent(MainActivity.this,PlayerActivity.class);
            // PlayerActivity receives the adapter position as the extra "index".
            intent.putExtra("index",position);
            startActivity(intent);
        }

        @Override
        public void onItemLongClick(int position) {
            // Stored before the menu opens so play and share act on this row.
            selectedPosition=position;
            showBottomView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mRecyclerView=findViewById(R.id.my_recycler_view);
        progressBar=findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        bottomMenu=findViewById(R.id.bottom_menu_id);
        btnDelete=findViewById(R.id.video_delete_id);
        btnPlay=findViewById(R.id.video_play_id);
        btnShare=findViewById(R.id.video_share_id);
        btnDelete.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        // Ads are initialised and an interstitial starts loading here, so it can be ready by the
        // time back is pressed.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Both lists are replaced on every creation, dropping earlier contents.
        paths=new ArrayList<>();
        types=new ArrayList<>();
        // Any exception during setup is only logged, leaving the list unbound.
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                //ask for permission, also after an earlier denial
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else {
                // Collect only when the shared list is empty, so recreating the activity, e.g. on
                // rotation, reuses the existing data.
                if(MainActivity.data.size()==0){
                    scanFlag=true;
                    progressBar.setVisibility(View.VISIBLE);
                    VideoDataModel vdm = new VideoDataModel();
                    vdm.collectVideosPaths(getApplicationContext());
                }
                mLayoutManager=new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(mLayoutManager);
                // Application context goes to the adapter, which uses it for Glide thumbnail
                // loads.
                mAdapter=new MyAdapter(data, itemClickListener,getApplicationContext());
                // Checked right after collection is started; an empty list at this point gives a
                // long toast.
                if(data.size()==0){
                    Messages.sendLongMessage(getApplicationContext(),"No videos found ...!!!");
                }
                mRecyclerView.setAdapter(mAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode
            , String permissions[], int[] grantResults) {
        // Only a grant triggers setup; a denial or an empty result leaves the list unbound. Unlike
        // onCreate, this path starts collection without checking the list, setting scanFlag or
        // showing the progress bar.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    VideoDataModel vdm = new VideoDataModel();
                    vdm.collectVideosPaths(getApplicationContext());
                    mLayoutManager=new LinearLayoutManager(this);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mAdapter=new MyAdapter(data, itemClickListener,getApplicationContext());
                    mRecyclerView.setAdapter(mAdapter);
                }
                return;
            }

        }
    }

    public void onClick(View view){

        switch (view.getId()){
            case R.id.video_delete_id:{
                try{
                    // Checked rows are deleted from disk and unchecked ones are copied to temp, so
                    // data becomes a new list of survivors in their original order; e.g. rows A, B
                    // (checked), C leave temp as [A, C].
                    ArrayList<VideoDataModel> temp=new ArrayList<>();
                    for(int index=0;index<data.size();index++){
                        if(data.get(index).isChecked()==true){
                            deleteVideo(data.get(index).getPath());
                        }else{
                            temp.add(data.get(index));
                        }
                    }
                    // Reassigning the static field keeps MainActivity.data, from which the adapter
                    // reads checked state, in step with the adapter's own list.
                    data=temp;
                    mAdapter.updataList(data);
                    // The selected row may be deleted or shifted, so play and share close with it.
                    bottomMenu.setVisibility(View.GONE);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            break;
            case R.id.video_play_id:{
                Intent intent=new Intent(MainActivity.this,PlayerActivity.class);
                // Uses the long-pressed row's index, not any checked rows.
                intent.putExtra("index",selectedPosition);
                startActivity(intent);
            }
            break;
            case R.id.video_share_id:{
                // Shares the long-pressed row, looked up in the current data list.
                String path=data.get(selectedPosition).getPath();
                shareVideo(path);
            }
            break;

        }

    }

    public void showBottomView() {
        bottomMenu.setVisibility(View.VISIBLE);
    }

    /**
     * A missing file is skipped without error, but its path is still passed to the media scanner;
     * a successful delete also triggers a scan of the storage root.
     */
    public void deleteVideo(String path) {
        File fdelete = new File(path);
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                Log.e("-->", "file Deleted :" + path);
                callBroadCast();
            } else {
                Log.e("-->", "file not Deleted :" + path);
            }
        }
        callScanItent(getApplicationContext(),path);

    }
    public void callBroadCast() {
        // Scans the whole external storage root on API 14 and above; the listener only logs each
        // scanned path and URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e("-->", " >= 14");
            MediaScannerConnection.scanFile(this, new String[] {
                            Environment.getExternalStorageDirectory().toString()
                    }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }
    }

    public void callScanItent(Context context,String videoPath){
        // Scans only the given path, with no MIME types and no completion callback.
        MediaScannerConnection.scanFile(context,
                new String[] { videoPath },
                null,
                null);

    }
    public void onBackPressed(){

        if(bottomMenu.getVisibility()==View.VISIBLE){
            bottomMenu.setVisibility(View.GONE);
            unmarkSelected();
        }else {
            // The ad, if loaded, is shown just before the activity finishes.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            super.onBackPressed();
        }
    }
    /**
     * Posts to the calling thread's looper with a 1 ms delay, then looks up the row's holder and
     * performs a long click on its view, which runs the adapter's long-click listener and so
     * toggles the checkbox and opens the bottom menu.
     */
    public void longClickRecyclerView(int position){
        final int pos=position;
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(pos);
                vh.itemView.performLongClick();
            }
        },1);
    }

    /**
     * Clears every checked flag (toggling true gives false), then rebinds all rows.
     */
    public void unmarkSelected(){
        for(int index=0;index<data.size();index++){
            if(data.get(index).isChecked()==true){
                data.get(index).setChecked(!data.get(index).isChecked());
            }
        }
        mAdapter.updataList(data);

    }

    /**
     * Sends a file URI with a generic video MIME type through a chooser titled "Share Video!".
     */
    private void shareVideo(String path) {
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        startActivity(Intent.createChooser(intent,"Share Video!"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including unhandled ones, so the event is always consumed.
        int id = item.getItemId();
        String[] TO={"feedback@example.com","support@example.com"};
        switch (id){
            case R.id.refresh_id:{
                refreshVideos();
                break;
            }
            case R.id.rate_id:{
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Opens the app's store listing with whatever activity handles the view intent.
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.norvivel.mnvideoplayer"));
                startActivity(i);
                break;
            }
            case R.id.recommendation_id:{
                composeEmail(TO,"My Recommendations about the App ");
                break;
            }
            case R.id.bug_id:{
                composeEmail(TO,"I found this bug in this App ");
                break;
            }
            default:
                break;
        }
        return true;
    }
    /**
     * ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; when none resolves,
     * nothing is started.
     */
    public void composeEmail( String[] addresses, String subject) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Same start sequence as onCreate's first collection, but always run; the adapter is not
     * recreated here.
     */
    public void refreshVideos() {
        scanFlag=true;
        MainActivity.progressBar.setVisibility(View.VISIBLE);
        VideoDataModel vdm = new VideoDataModel();
        vdm.collectVideosPaths(getApplicationContext());
    }
}
