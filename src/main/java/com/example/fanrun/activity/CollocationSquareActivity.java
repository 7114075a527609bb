/*
 * Shows one page of collocation entries in a two-column staggered grid and lets the user like an
 * entry or open its details. getcollocationsquare fetches the page and, on state 200, installs the
 * layout manager and an adapter built on the returned list. Tapping a heart sends
 * collocation_give_type for that entry. On success it writes the returned like state into the
 * entry, then updates the icon only if the holder still shows that entry. Tapping the row opens
 * CollocationDetailsActivity with the entry's id.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.CollocationListContent;
import com.example.fanrun.model.meal.CollocationGiveTypePojo;
import com.example.fanrun.model.meal.CollocationListPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CollocationSquareImageView;
import com.example.fanrun.view.beisaier.PeriscopeLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CollocationSquareActivity extends Activity {

    private ImageView collocation_square_back;
    private RecyclerView collocation_square_list;
    private RequestFactory factory;
    /**
     * Starts at 1 and is not changed in this class, so only the first page is requested.
     */
    private int page = 1;
    /**
     * Null until the first successful response replaces it with the returned list.
     */
    private List<CollocationListContent> data;
    /**
     * Read in onCreate and read again on each heart tap.
     */
    private int user_id;

    private CollocationSquareAdapter collocationSquareAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collocation_square);
        factory = RequestFactory.getInstance(this);
        user_id = MyApp.instance.getUserId();
        initView();
    }

    private void initView() {
        collocation_square_back = (ImageView) findViewById(R.id.collocation_square_back);
        collocation_square_list = (RecyclerView) findViewById(R.id.collocation_square_list);
        collocation_square_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getcollocationsquare();
    }

    private void getcollocationsquare() {
        // The user id is sent as a String; errors are ignored, so the grid stays empty if the
        // request fails.
        factory.collocationlist(page, "" + user_id, new CallBack<CollocationListPojo>(this) {
            @Override
            public void success(CollocationListPojo collocationListPojo) {
                if (collocationListPojo.getState() == 200) {
                    data = collocationListPojo.getData();

                    // Two columns scrolling vertically; the layout manager and adapter are set on
                    // each successful response, not in initView.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    collocation_square_list.setLayoutManager(staggeredGridLayoutManager);

                    collocationSquareAdapter = new CollocationSquareAdapter(data);
                    collocation_square_list.setAdapter(collocationSquareAdapter);

                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Adapter for the grid. mCollocationList is the list passed in, which here is the activity's data.
     */
    public class CollocationSquareAdapter extends RecyclerView.Adapter<CollocationSquareAdapter.ViewHolder> {

        private List<CollocationListContent> mCollocationList;

        public CollocationSquareAdapter(List<CollocationListContent> collocationList) {
            mCollocationList = collocationList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.collocation_squarelayout_adapter, parent, false);
            final ViewHolder holder = new ViewHolder(view);

            // Listeners are attached once per holder, and holders are reused for other rows, so
            // the row is looked up through getAdapterPosition at tap time, not fixed when the
            // holder was made.
            holder.collocation_square_item_hart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refreshes user_id from the app so the like is sent for the user signed in at
                    // the moment of the tap.
                    user_id = MyApp.instance.getUserId();
                    int position = holder.getAdapterPosition();
                    // The entry is captured so the callback can check whether the holder has since
                    // been rebound to another entry.
                    final CollocationListContent item = mCollocationList.get(position);
                    Log.e("result", "segewggwrhre" + user_id + "," + mCollocationList.get(position).getCollocation_list_id());
                    factory.collocation_give_type("" + user_id, "" + mCollocationList.get(position).getCollocation_list_id(), new CallBack<CollocationGiveTypePojo>(CollocationSquareActivity.this) {
                        @Override
                        public void success(CollocationGiveTypePojo collocationGiveTypePojo) {
                            if (collocationGiveTypePojo.getState() == 200) {
                                // The model is updated first, even if the holder has moved on, so
                                // the next bind of this entry shows the right icon.
                                item.setGive_type(collocationGiveTypePojo.getData().isGive());
                                int current = holder.getAdapterPosition();
                                // Compares by identity: if the holder is detached (NO_POSITION) or
                                // now shows a different entry, its views are left alone.
                                if (current == RecyclerView.NO_POSITION || mCollocationList.get(current) != item) {
                                    return;
                                }
                                if (collocationGiveTypePojo.getData().isGive()) {
                                    holder.collocation_square_item_hart.setImageResource(R.mipmap.collocation_details_like_icon);
                                    // Only a like adds a heart to the PeriscopeLayout; an unlike
                                    // just swaps the icon back.
                                    holder.collocation_square_item_periscope.addHeart();
                                } else {
                                    holder.collocation_square_item_hart.setImageResource(R.mipmap.collocation_dianzanc);
                                }
                            }
                        }

                        @Override
                        public void error(int code, String error) {

                        }
                    });
                }
            });
            holder.collocation_square_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        Intent intent = new Intent(CollocationSquareActivity.this, CollocationDetailsActivity.class);
                        // data and mCollocationList are the same list, so this index matches the item
                        // shown in the holder.
                        intent.putExtra("collocation_id", "" + data.get(position).getCollocation_list_id());
                        startActivity(intent);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Both branches below set the icon from give_type on each bind, so a recycled holder
            // does not keep another entry's icon.
            CollocationListContent collocationListContent = mCollocationList.get(position);
            Picasso.with(CollocationSquareActivity.this).load(collocationListContent.getCollocation_list_images()).into(holder.collocation_square_item_img);
            holder.collocation_square_item_title.setText(collocationListContent.getCollocation_list_title());
            holder.collocation_square_item_content.setText(collocationListContent.getCollocation_title());
            Log.e("result", "segewggwrhre" + collocationListContent.isGive_type());
            if (collocationListContent.isGive_type()) {
                holder.collocation_square_item_hart.setImageResource(R.mipmap.collocation_details_like_icon);
            } else {
                holder.collocation_square_item_hart.setImageResource(R.mipmap.collocation_dianzanc);
            }
        }

        @Override
        public int getItemCount() {
            // mCollocationList is the response list itself, so the count follows that list.
            return mCollocationList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View collocationView;
            RelativeLayout collocation_square_item_layout;
            CollocationSquareImageView collocation_square_item_img;
            TextView collocation_square_item_title;
            TextView collocation_square_item_content;
            ImageView collocation_square_item_hart;
            PeriscopeLayout collocation_square_item_periscope;

            /**
             * Each child view is looked up once here; onCreateViewHolder and onBindViewHolder use
             * the cached fields.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                collocationView = itemView;
                collocation_square_item_layout = (RelativeLayout) itemView.findViewById(R.id.collocation_square_item_layout);
                collocation_square_item_img = (CollocationSquareImageView) itemView.findViewById(R.id.collocation_square_item_img);
                collocation_square_item_title = (TextView) itemView.findViewById(R.id.collocation_square_item_title);
                collocation_square_item_content = (TextView) itemView.findViewById(R.id.collocation_square_item_content);
                collocation_square_item_hart = (ImageView) itemView.findViewById(R.id.collocation_square_item_hart);
                collocation_square_item_periscope = (PeriscopeLayout) itemView.findViewById(R.id.collocation_square_item_periscope);
            }
        }
    }
}
