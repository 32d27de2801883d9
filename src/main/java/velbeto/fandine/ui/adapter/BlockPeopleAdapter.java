/*
 * Shows blocked users in a RecyclerView, each row with an avatar, a name and a cancel control.
 * Tapping cancel asks for confirmation, then shows a progress dialog and sends a resumeFollow
 * request for the signed-in user and the row's user. On success the matching row is removed and
 * the hosting BlackListActivity is told whether the list is now empty. On error or failure the
 * dialog closes and an error hint is shown.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.SimpleUser;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.activities.BlackListActivity;
import velbeto.fandine.ui.fragments.ProgressDialogFragment;
import velbeto.fandine.utils.Utils;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockPeopleAdapter extends ListBaseAdapter<SimpleUser> {

    /**
     * One dialog fragment is shared by all rows. It is created with the adapter, shown before each
     * request and dismissed in both callbacks.
     */
    private ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(R.string.cancel_blocking);

    public BlockPeopleAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blockpeople_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        // Only the avatar and name change per bind; the click listener is attached once, when the
        // holder is created.
        final SimpleUser user = getItem(position);
        Utils.loadAvatar(mContext, user.getAvatar_path(), itemHolder.iv_avatar);
        itemHolder.tv_name.setText(user.getUser_name());
    }

    private class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_cancel;

        private ItemHolder(View itemView) {
            super(itemView);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
            // The holder itself is the listener, so the row is resolved at click time rather than
            // captured at bind time.
            tv_cancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_cancel) {
                // Read when tapped, so the dialog names the user now shown in this row even after
                // earlier removals shifted the rows.
                final int position = getAdapterPosition();
                final SimpleUser user = getItem(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(mContext.getString(R.string.remove_from_black_list_confirm, user.getUser_name()));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mContext is cast to FragmentActivity here and later to BlackListActivity
                        // for showHint, so the adapter must be created with such an activity.
                        progressDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "progress");
                        HttpClient.getInstance().newsfeedApiService
                                .resumeFollow(AuthService.getInstance().getUser().getId(), user.getUser_id())
                                .enqueue(new Callback<Object>() {
                                    @Override
                                    public void onResponse(Call<Object> call, Response<Object> response) {
                                        progressDialogFragment.dismiss();
                                        if (response.isSuccessful()) {
                                            // Removes the row that currently holds this user.
                                            // showHint then gets true once no rows
                                            // remain.
                                            for (int i = 0; i < getItemCount(); i++) {
                                                // Compared by reference with the SimpleUser captured
                                                // at tap time. The position is searched again
                                                // because rows may have moved while the request was
                                                // running.
                                                if (getItem(i) == user) {
                                                    removeItem(i);
                                                    break;
                                                }
                                            }
                                            ((BlackListActivity) mContext).showHint(getItemCount() == 0);
                                        } else {
                                            // A non-successful reply leaves the row in place.
                                            Utils.showErrorHint(response);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Object> call, Throwable t) {
                                        // A network failure also leaves the list unchanged.
                                        progressDialogFragment.dismiss();
                                        Utils.showErrorHint(t);
                                    }
                                });
                    }
                });
                // A null listener just closes the dialog, with nothing sent.
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }
        }
    }
}
