/*
 * Shows a list of image URLs as rows, one Picasso-loaded thumbnail each, and opens
 * FullScreenImageViewActivity when a thumbnail is tapped. The whole URL list is handed to that
 * activity along with the tapped index, so it gets the full set and the image to start from.
 */
package com.cydezo.gobumprpartner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydezo.gobumprpartner.FullScreenImageViewActivity;
import com.cydezo.gobumprpartner.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FbpImageAdapter extends RecyclerView.Adapter<FbpImageAdapter.ImageViewHolder> {

    private ArrayList<String> imageUrls ;
    Context context;
    public FbpImageAdapter(Context context,ArrayList<String> imageUrls){
        this.context = context;
        this.imageUrls =imageUrls;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_item);
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fbp_image_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Marking the holder non-recyclable keeps RecyclerView from reusing this row for another
        // position, so the image and click listener bound here stay with this URL.
        holder.setIsRecyclable(false);
        Picasso.get().load(imageUrls.get(position))
                .placeholder(R.drawable.place_holder)
                .into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the tapped index under "position" and the whole URL list under
                // "fbp_images".
                Intent intent =new Intent(context, FullScreenImageViewActivity.class);
                intent.putExtra("position",position);
                intent.putStringArrayListExtra("fbp_images",imageUrls);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }
}
