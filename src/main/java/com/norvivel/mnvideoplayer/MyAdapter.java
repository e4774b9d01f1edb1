/*
 * RecyclerView adapter for the video list: each row shows a title, a Glide-loaded thumbnail from
 * the video path and a checkbox used for multi-select. Taps and long presses are forwarded by
 * position to the CustomItemClickListner; a long press also toggles the row's checkbox visibility.
 * Titles and paths come from the adapter's own list, while checked state is read from and written
 * to MainActivity.data at the same position, so the two lists must match.
 */
package com.norvivel.mnvideoplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    /**
     * Replaced by updataList; MainActivity passes its static list.
     */
    private ArrayList<VideoDataModel> mDataset;
    private CustomItemClickListner customListener;
    private Context context;
    private boolean flag=true;
    int last=0;
    // Videos whose checkbox a long press revealed; bind restores it when a holder is recycled.
    private ArrayList<VideoDataModel> checkBoxShown=new ArrayList<>();

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        ImageView mThumb;
        private CheckBox checkBox;

        MyViewHolder(View v) {
            super(v);
            mTextView = v.findViewById(R.id.txtTitle);
            mThumb = v.findViewById(R.id.imgThumbnail);
            checkBox=v.findViewById(R.id.checkBox);
        }
    }

    public MyAdapter(ArrayList<VideoDataModel> myDataset, CustomItemClickListner listener,Context context) {
        mDataset = myDataset;
        customListener=listener;
        this.context=context;
    }
    /**
     * Swaps the list and redraws every row; no item-level change events are sent.
     */
    public void updataList(ArrayList<VideoDataModel> dataList){
        this.mDataset=dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyAdapter.MyViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching; RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false);
        // Final so the listeners below ask the holder for its current position at click time
        // instead of capturing a fixed index.
        final MyViewHolder vh=new MyViewHolder(v);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customListener.onItemClick(view,vh.getPosition());
            }
        });

        v.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // Toggles this row's checkbox visibility and remembers it for its video.
                customListener.onItemLongClick(vh.getPosition());
                if(vh.checkBox.getVisibility()==View.GONE){
                    vh.checkBox.setVisibility(View.VISIBLE);
                    checkBoxShown.add(mDataset.get(vh.getPosition()));
                }else{
                    vh.checkBox.setVisibility(View.GONE);
                    checkBoxShown.remove(mDataset.get(vh.getPosition()));
                }
                return true;
            }
        });
        return vh;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String name = mDataset.get(position).getTitle();
        holder.mTextView.setText(name);
        // Captured for the checkbox listener, which is replaced on every bind so it matches this
        // row.
        final int pos=position;
        VideoDataModel vdm = mDataset.get(position);
        String path=vdm.getPath();
        // Glide is given the video file path and center-crops the result into the thumbnail.
        GlideApp.with(context).load(path).centerCrop().into(holder.mThumb);

        // Visibility is set both ways because a recycled holder may still show another row's
        // checkbox.
        holder.checkBox.setVisibility(checkBoxShown.contains(vdm)?View.VISIBLE:View.GONE);

        // setChecked does not fire the click listener, so restoring state here writes nothing
        // back.
        holder.checkBox.setChecked(MainActivity.data.get(position).isChecked());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes the new state into the shared list that MainActivity's delete reads.
                MainActivity.data.get(pos).setChecked(holder.checkBox.isChecked());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list throws here and is reported as zero rows.
        try {
            return mDataset.size();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
}
