/*
 * Shows one home-screen classification page: a banner image on top and a block of category or
 * brand grids, both loaded for a given title id and type. onCreateView inflates the layout, gets
 * the shared RequestFactory and binds the view fields, so setData must only be called after it.
 * setData sends two independent requests. The first sets the banner image. The second picks one of
 * three layouts from the shape of the response: fixed grids for a single entry, a nested list of
 * titled grids, or one grid of top-level entries. Every grid click opens
 * ClassificationDetailsActivity with four string extras, where one of brand_id, goods_sl_id and
 * goods_sl_3_id carries an id and the other two are empty.
 */
package com.example.fanrun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.activity.ClassificationDetailsActivity;
import com.example.fanrun.adapter.HomeClassificationGridAdapter;
import com.example.fanrun.adapter.HomeClassificationGridAdapterb;
import com.example.fanrun.adapter.HomeClassificationGridAdapterc;
import com.example.fanrun.model.ClassifyContentData;
import com.example.fanrun.model.meal.ClassifyContentPojo;
import com.example.fanrun.model.meal.ClassifyTitleImgPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.ListViewForScrollView;
import com.example.fanrun.view.MyGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds references to the inflated views and to the adapters last built by setData. Each call to
 * setData replaces the adapters and toggles visibility, so the screen always reflects the most
 * recent successful response.
 */
public class HomeClassificationFragment extends Fragment {
    private View view;
    private ImageView homeclassification_title_img;
    private ListViewForScrollView homeclassification_list;
    private RequestFactory factory;
    private List<String> list = new ArrayList<>();
    private ClassificationAdapter classificationAdapter;
    private LinearLayout homeclassification_layouta, homeclassification_layoutb;
    private TextView homeclassification_title_txa, homeclassification_title_txb;
    private MyGridView homeclassification_grida, homeclassification_gridb;
    private HomeClassificationGridAdapter homeClassificationGridAdapter;
    private HomeClassificationGridAdapterc homeClassificationGridAdapterc;
    private HomeClassificationGridAdapterb homeClassificationGridAdapterb;

    /**
     * Loads banner and content for one title. It reads factory and the view fields, so it needs
     * onCreateView to have run first. The two callbacks can arrive in either order because they
     * touch disjoint views.
     */
    public void setData(final int title_id, int title_type) {
        Log.e("result", "tgsesfsesf" + title_id + "," + title_type);
        // Only the first image of the response is used. A non-200 state or an empty list leaves
        // whatever image was shown before.
        factory.getClassifyTitleImg(title_id, new CallBack<ClassifyTitleImgPojo>(getActivity()) {
            @Override
            public void success(ClassifyTitleImgPojo pojo) {
                // The state is checked before the list, so a failed response whose data is empty
                // or missing is never indexed.
                if (pojo.getState() == 200 && !pojo.getData().isEmpty()) {
                    Picasso.with(getActivity()).load(pojo.getData().get(0).getImg_url()).into(homeclassification_title_img);
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
        // pojo is final so the click listeners created below can read the same response later,
        // when the user taps.
        factory.getClassifyContent(title_id, title_type, new CallBack<ClassifyContentPojo>(getActivity()) {
            @Override
            public void success(final ClassifyContentPojo pojo) {
                // A non-200 state changes nothing, so the previous layout stays on screen.
                if (pojo.getState() == 200) {
                    // A single top-level entry is drawn straight into the two fixed grids. Any
                    // other non-zero count goes to the else branch, which reads element 0 to choose a
                    // layout.
                    if (pojo.getData().size() == 1) {
                        // The nested list is only for multi-entry responses, so it is hidden
                        // whenever the fixed grids are used.
                        homeclassification_list.setVisibility(View.GONE);
                        if (pojo.getData().get(0).getList() == null) {//list为空无二级
                            // With no sub-categories, only the brand grid (layout b) is shown,
                            // titled with the entry's name. If brands is also null, no branch runs
                            // and the visibility from the previous response is kept.
                            if (pojo.getData().get(0).getBrands() != null) {
                                homeclassification_layouta.setVisibility(View.GONE);
                                homeclassification_layoutb.setVisibility(View.VISIBLE);
                                homeclassification_title_txb.setText(pojo.getData().get(0).getSl_name());
                                homeClassificationGridAdapterb = new HomeClassificationGridAdapterb(getActivity(), pojo.getData().get(0).getBrands());
                                homeclassification_gridb.setAdapter(homeClassificationGridAdapterb);
                                homeclassification_gridb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(getActivity(), ClassificationDetailsActivity.class);
                                        // position indexes the same brands list the adapter was
                                        // built from, so cell n maps to brand n. Appending ""
                                        // turns the numeric id into the string extra the activity
                                        // reads.
                                        intent.putExtra("brand_id", pojo.getData().get(0).getBrands().get(position).getB_id() + "");
                                        intent.putExtra("goods_sl_id", "");
                                        intent.putExtra("goods_sl_3_id", "");
                                        intent.putExtra("name", pojo.getData().get(0).getBrands().get(position).getBrand_name());
                                        startActivity(intent);
                                    }
                                });
                            }

                        } else {//list不为空后几种情况
                            // Both grids are visible here: sub-categories go in grid a and brands
                            // in grid b, each with its own click target.
                            if (pojo.getData().get(0).getBrands() != null) {//list不为空，brkand不为空
                                homeclassification_layouta.setVisibility(View.VISIBLE);
                                homeclassification_layoutb.setVisibility(View.VISIBLE);
                                homeClassificationGridAdapterc = new HomeClassificationGridAdapterc(getActivity(), pojo.getData().get(0).getList());
                                homeclassification_grida.setAdapter(homeClassificationGridAdapterc);
                                homeclassification_grida.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(getActivity(), ClassificationDetailsActivity.class);
                                        intent.putExtra("brand_id", "");
                                        intent.putExtra("goods_sl_id", "");
                                        // Sub-category clicks pass the third-level id through
                                        // goods_sl_3_id and leave brand_id empty. The brand clicks
                                        // below do the reverse.
                                        intent.putExtra("goods_sl_3_id", pojo.getData().get(0).getList().get(position).getClassify_3_id() + "");
                                        intent.putExtra("name", pojo.getData().get(0).getList().get(position).getClassify_3_name());
                                        startActivity(intent);
                                    }
                                });
                                homeClassificationGridAdapterb = new HomeClassificationGridAdapterb(getActivity(), pojo.getData().get(0).getBrands());
                                homeclassification_gridb.setAdapter(homeClassificationGridAdapterb);
                                homeclassification_gridb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(getActivity(), ClassificationDetailsActivity.class);
                                        intent.putExtra("brand_id", pojo.getData().get(0).getBrands().get(position).getB_id() + "");
                                        intent.putExtra("goods_sl_id", "");
                                        intent.putExtra("goods_sl_3_id", "");
                                        intent.putExtra("name", pojo.getData().get(0).getBrands().get(position).getBrand_name());
                                        startActivity(intent);
                                    }
                                });
                            } else {//list不为空，brkand为空
                                // With sub-categories but no brands, only layout a is shown,
                                // titled with the entry name and filled with the sub-categories.
                                homeclassification_layoutb.setVisibility(View.GONE);
                                homeclassification_layouta.setVisibility(View.VISIBLE);
                                homeclassification_title_txa.setText(pojo.getData().get(0).getSl_name());
                                homeClassificationGridAdapterc = new HomeClassificationGridAdapterc(getActivity(), pojo.getData().get(0).getList());
                                homeclassification_grida.setAdapter(homeClassificationGridAdapterc);
                                homeclassification_grida.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Log.e("result", "wghehwer" + pojo.getData().get(0).getList().get(position).getClassify_3_id());
                                        Intent intent = new Intent(getActivity(), ClassificationDetailsActivity.class);
                                        intent.putExtra("brand_id", "");
                                        intent.putExtra("goods_sl_id", "");
                                        intent.putExtra("goods_sl_3_id", pojo.getData().get(0).getList().get(position).getClassify_3_id() + "");
                                        intent.putExtra("name", pojo.getData().get(0).getList().get(position).getClassify_3_name());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }

                    } else if (!pojo.getData().isEmpty()) {
                        // Only element 0's list decides the layout for all entries. For example,
                        // three entries whose first has a non-null list give three list rows, each
                        // with its own title and grid.
                        if (pojo.getData().get(0).getList() != null) {

                            homeclassification_list.setVisibility(View.VISIBLE);
                            homeclassification_layoutb.setVisibility(View.GONE);
                            homeclassification_layouta.setVisibility(View.GONE);
                            // The adapter receives the whole data list. Each row builds its grid
                            // from that entry's own list.
                            classificationAdapter = new ClassificationAdapter(getActivity(), pojo.getData());
                            homeclassification_list.setAdapter(classificationAdapter);

                        } else {
                            // When the first entry has no sub-categories, the entries themselves
                            // become cells of one grid. The grid's title comes from entry 0.
                            homeclassification_list.setVisibility(View.GONE);
                            homeclassification_layoutb.setVisibility(View.GONE);
                            homeclassification_layouta.setVisibility(View.VISIBLE);
                            homeclassification_title_txa.setText(pojo.getData().get(0).getSl_name());
                            Log.e("result", "ttttttttttttttfff" + pojo.getData().get(0).getTitle_img());
                            // The grid adapter is built from pojo.getData(), the same list the
                            // click handler indexes. For example, tapping the third cell sends
                            // data.get(2)'s sl_id as goods_sl_id.
                            homeClassificationGridAdapter = new HomeClassificationGridAdapter(getActivity(), pojo.getData());
                            homeclassification_grida.setAdapter(homeClassificationGridAdapter);
                            homeclassification_grida.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), ClassificationDetailsActivity.class);
                                    intent.putExtra("brand_id", "");
                                    intent.putExtra("goods_sl_id", pojo.getData().get(position).getSl_id() + "");
                                    intent.putExtra("goods_sl_3_id", "");
                                    intent.putExtra("name", pojo.getData().get(position).getSl_name());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }

            // Failures are ignored, leaving the previous content visible.
            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(
                R.layout.fragment_home_classification, container, false);
        // factory is assigned only here, so a setData call before the view exists would hit a null
        // factory.
        factory = RequestFactory.getInstance(getActivity());
        initView();
        return view;
    }

    /**
     * Binds the fields to views of the freshly inflated layout. It must run after view is
     * assigned, and before setData touches any of them.
     */
    private void initView() {
        homeclassification_title_img = (ImageView) view.findViewById(R.id.homeclassification_title_img);
        homeclassification_list = (ListViewForScrollView) view.findViewById(R.id.homeclassification_list);
        homeclassification_layouta = (LinearLayout) view.findViewById(R.id.homeclassification_layouta);
        homeclassification_layoutb = (LinearLayout) view.findViewById(R.id.homeclassification_layoutb);
        homeclassification_title_txa = (TextView) view.findViewById(R.id.homeclassification_title_txa);
        homeclassification_title_txb = (TextView) view.findViewById(R.id.homeclassification_title_txb);
        homeclassification_grida = (MyGridView) view.findViewById(R.id.homeclassification_grida);
        homeclassification_gridb = (MyGridView) view.findViewById(R.id.homeclassification_gridb);
    }

    /**
     * Backs the nested list used for multi-entry responses. Each row shows one entry's name above
     * a grid of that entry's sub-categories. As an inner class it can call the fragment's
     * getActivity and startActivity.
     */
    public class ClassificationAdapter extends BaseAdapter {
        Context context;
        List<ClassifyContentData> list;


        public ClassificationAdapter(Context context, List<ClassifyContentData> list) {
            this.context = context;
            this.list = list;

        }

        @Override
        public int getCount() {
            // The count equals the number of top-level entries. A null list would throw here,
            // which is why setData only builds this adapter after a non-empty check.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // There are no stable ids, so the row position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflates and looks up child views only when no recycled row is offered, then caches
            // them in the tag. A recycled row reuses the cached holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.classification_item_layout, null);
                holder.homeclassification_title_tx = (TextView) convertView.findViewById(R.id.homeclassification_title_tx);
                holder.homeclassification_grida = (MyGridView) convertView.findViewById(R.id.homeclassification_grida);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every call rebinds the title, grid adapter and listener, because a recycled row may
            // still show another entry's content.
            holder.homeclassification_title_tx.setText(list.get(position).getSl_name());
            HomeClassificationGridAdapterc homeClassificationGridAdapterc = new HomeClassificationGridAdapterc(context, list.get(position).getList());
            holder.homeclassification_grida.setAdapter(homeClassificationGridAdapterc);

            // Two positions are in play: position is the list row, captured from getView, and
            // position1 is the cell in that row's grid. For example, tapping the third cell of the
            // second row reads list.get(1).getList().get(2).
            holder.homeclassification_grida.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // Uses the fragment's getActivity rather than the adapter's context, so the
                    // intent is built from the hosting activity.
                    Intent intent = new Intent(getActivity(), ClassificationDetailsActivity.class);
                    intent.putExtra("brand_id", "");
                    intent.putExtra("goods_sl_id", "");
                    intent.putExtra("goods_sl_3_id", list.get(position).getList().get(position1).getClassify_3_id() + "");
                    intent.putExtra("name", list.get(position).getList().get(position1).getClassify_3_name());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Caches the two child views of a row so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView homeclassification_title_tx;
            MyGridView homeclassification_grida;
        }
    }
}
