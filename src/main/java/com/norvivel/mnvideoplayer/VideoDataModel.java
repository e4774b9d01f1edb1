package com.norvivel.mnvideoplayer;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;

/**
 * One listed video: its file name, absolute path and the checked flag a long press reveals.
 * collectVideosPaths fills MainActivity.data by scanning external storage.
 */
public class VideoDataModel {
    private String title;
    private String path;
    private boolean checked=false;

    public VideoDataModel(){
    }

    VideoDataModel(String title,String path){
        this.title=title;
        this.path=path;
    }

    public String getTitle(){
        return title;
    }

    public String getPath(){
        return path;
    }

    public boolean isChecked(){
        return checked;
    }

    public void setChecked(boolean checked){
        this.checked=checked;
    }

    /**
     * Replaces MainActivity.data with every video under external storage, then hides the progress
     * bar of a scan that MainActivity started and hands the new list to the adapter.
     */
    public void collectVideosPaths(Context context){
        ArrayList<VideoDataModel> videos=new ArrayList<>();
        collectVideos(Environment.getExternalStorageDirectory(),videos);
        MainActivity.data=videos;
        if(MainActivity.scanFlag){
            MainActivity.progressBar.setVisibility(View.INVISIBLE);
            MainActivity.scanFlag=false;
        }
        if(MainActivity.mAdapter!=null){
            MainActivity.mAdapter.updataList(MainActivity.data);
        }
    }

    private void collectVideos(File folder,ArrayList<VideoDataModel> videos){
        File[] files=folder.listFiles();
        // An unreadable folder lists as null and is passed over.
        if(files==null){
            return;
        }
        for(File file:files){
            if(file.isDirectory()){
                collectVideos(file,videos);
            }else{
                String name=file.getName();
                String extension=name.substring(name.lastIndexOf('.')+1).toLowerCase();
                String type=MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if(type!=null&&type.startsWith("video/")){
                    videos.add(new VideoDataModel(name,file.getAbsolutePath()));
                }
            }
        }
    }
}
