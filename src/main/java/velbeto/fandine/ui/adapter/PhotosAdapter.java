/*
 * Lists photo URLs or local file paths in a RecyclerView. When canUpdate is set, an empty string
 * at index 0 acts as an "add photo" cell that asks the listener to choose a photo, and every other
 * cell shows a delete button. Strings starting with "http" load from the network; other non-empty
 * strings are treated as file paths and turned into a Uri by PhotoService. Tapping a photo opens
 * ImageGalleryActivity with the list minus the placeholder, with the index shifted to match.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.R;
import velbeto.fandine.services.PhotoService;
import velbeto.fandine.ui.activities.ImageGalleryActivity;
import velbeto.fandine.utils.L;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends ListBaseAdapter<String> {

    private OnPhotoChangedListener onPhotoChangedListener;
    /**
     * Fixed at construction; decides both whether the placeholder cell is inserted and whether
     * delete buttons are shown.
     */
    private boolean canUpdate;

    public interface OnPhotoChangedListener {
        void onDeletePhoto(String url);

        void onChoosePhoto();
    }

    public PhotosAdapter(RecyclerView recyclerView,boolean canUpdate) {
        super(recyclerView);
        setHasStableIds(true);
        this.canUpdate = canUpdate;
    }

    public void setOnPhotoChangedListener(OnPhotoChangedListener onPhotoChangedListener) {
        this.onPhotoChangedListener = onPhotoChangedListener;
    }

    @Override
    public synchronized void setData(List<String> data) {
        // The placeholder is inserted into the caller's own list, so that list must be mutable and
        // will itself start with "" afterwards.
        if (canUpdate) {
            data.add(0, "");
        }
        super.setData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_photo_choosed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Position 0 is the add-photo cell only in editable mode; otherwise it is an ordinary
        // photo.
        if (position == 0 && canUpdate) {
            vh.iv_photo.setScaleType(ImageView.ScaleType.CENTER);
            // Loads a fixed resource Uri into the centered image, with the camera icon as
            // placeholder, and hides the delete button because this cell has nothing to delete.
            Glide.with(mContext).load(Uri.parse("res://2131231021")).apply(new RequestOptions().placeholder(R.drawable.icon_camera).fitCenter()).transition(new DrawableTransitionOptions().crossFade()).into(vh.iv_photo);
            vh.iv_delete.setVisibility(View.GONE);
            vh.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoChangedListener != null) {
                        onPhotoChangedListener.onChoosePhoto();
                    }
                }
            });
        } else {
            // Resets the scale type, since a recycled add-photo cell may still have CENTER set.
            vh.iv_photo.setScaleType(ImageView.ScaleType.FIT_XY);
            // a recycled "add photo" cell may still carry the choose-photo listener
            vh.iv_photo.setOnClickListener(vh);
            String url = getItem(position);
            L.i("url:" + url);
            // The "http" prefix test also covers "https" URLs; any other non-empty string goes
            // through the local-file branch.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder)).transition(new DrawableTransitionOptions().crossFade()).into(vh.iv_photo);
            } else if (!TextUtils.isEmpty(url)) {
                Uri uri = PhotoService.getRealUri(new File(getItem(position)));
                Glide.with(mContext).load(uri).apply(new RequestOptions().placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder)).transition(new DrawableTransitionOptions().crossFade()).into(vh.iv_photo);
            }
            vh.iv_delete.setVisibility(canUpdate ? View.VISIBLE : View.GONE);
            // The delete handler uses the position captured at bind time. It reports the item to
            // the listener before removing it, so the listener still sees the entry that is about
            // to go.
            vh.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoChangedListener != null) {
                        onPhotoChangedListener.onDeletePhoto(getItem(position));
                    }
                    removeItem(position);
                }
            });
        }
    }

    /**
     * Holds the photo and delete views, and by default opens the gallery when the photo is tapped.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView iv_photo;
        protected ImageButton iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_delete = (ImageButton) itemView.findViewById(R.id.iv_delete);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            iv_photo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_photo) {
                // Works on a copy, so dropping the placeholder does not change the adapter's data.
                ArrayList<String> data = new ArrayList<>(getData());
                int position = 0;
                // If the first entry is the empty placeholder, it is removed and the index is
                // shifted down by one. For example, with data ["", a, b], tapping b at adapter
                // position 2 opens the gallery on [a, b] at index 1.
                if (TextUtils.isEmpty(data.get(0))) {
                    data.remove(0);
                    position = 1;
                }
                ImageGalleryActivity.launch(mContext, data, getAdapterPosition() + (position == 1 ? -1 : 0));
            }
        }
    }
}
