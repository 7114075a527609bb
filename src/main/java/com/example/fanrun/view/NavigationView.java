/*
 * Horizontally scrolling strip of image-and-name cells with left and right arrow buttons that hide
 * at the ends. The layout is inflated once in the constructor. addNavigationCell then binds a
 * SuperValueClass list to the inner GridView through NavigationAdapter, which loads the images
 * with Universal Image Loader. After an arrow click or a touch release, updateLeftAndRightButton
 * polls the scroll position on a background HandlerThread until it stops changing. endScroll then
 * posts back through mHandler to show or hide each arrow.
 */
package com.example.fanrun.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.SuperValueClass;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NavigationView extends LinearLayout{
    Context context;
    HandlerThread handlerThread;
    /**
     * Bound to handlerThread and runs the polling loops, while mHandler is bound to the looper of
     * the thread that ran the constructor and applies visibility changes.
     */
    Handler listenHandler;
    Handler mHandler;
    NavigationAdapter adapter;
    LinearLayout layout;
    HorizontalScrollView scrollView;
    GridView gridView;
    ImageView left;
    ImageView right;
    NavigationListener navigationListener;

   List<SuperValueClass> imgList;
    int numCoum;

    public void setNavigationListener(NavigationListener navigationListener){
        this.navigationListener=navigationListener;
    }
    /**
     * Order matters: init must add the inflated layout before setupViews looks up its children,
     * and setupViews must run before setListener attaches listeners to them.
     */
    public NavigationView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
        initHandler();
        init(context);
        setupViews();
        setListener();
    }

    /**
     * Each call builds a new adapter over the given list and replaces whatever the grid showed
     * before.
     */
    public void addNavigationCell(
    		List<SuperValueClass> imgList) {
    	initViews(imgList);
    }




    /**
     * 初始化listener
     */
    private void setListener() {
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll may still be moving after arrowScroll returns, so visibility is
                // decided by the polling loop rather than here.
                scrollView.arrowScroll(HorizontalScrollView.FOCUS_LEFT);
                updateLeftAndRightButton();
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.arrowScroll(HorizontalScrollView.FOCUS_RIGHT);
                updateLeftAndRightButton();
            }
        });
        // The strip starts at scroll x 0, so the left arrow stays hidden until an endScroll finds
        // a nonzero position.
        left.setVisibility(View.INVISIBLE);
        scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the finger release starts a check, and the polling loop waits out any fling
				// that follows. Returning false leaves the touch to the scroll view's own
				// handling.
				if(event.getAction()==MotionEvent.ACTION_UP){
					updateLeftAndRightButton();
				}
				
				return false;
			}
		});
    }

    /**
     * 初始化并开启后台线程
     */
    private void initHandler() {
        mHandler=new Handler();
        handlerThread = new HandlerThread("listen scroll end");
        handlerThread.start();
        listenHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The thread is quit on detach, so a reattached view gets a new thread and listenHandler
        // and polling keeps working.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("listen scroll end");
            handlerThread.start();
            listenHandler = new Handler(handlerThread.getLooper());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handlerThread != null) {
            // quit discards queued polling tasks, and any posts made while detached are dropped
            // because the looper has exited.
            handlerThread.quit();
            handlerThread = null;
        }
        super.onDetachedFromWindow();
    }


    /**
     *  加载布局并添加到当前view
     * @param context
     */
    private void init(Context context) {
        // Inflated with a null parent, so the root's own layout params are not applied; explicit
        // fill-parent params are given when adding it instead.
        layout  = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.super_value_layout,null);
        LinearLayout.LayoutParams layoutParam=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        this.addView(layout,layoutParam);
    }

    /**
     * findViewById
     */
    void setupViews(){
        left = (ImageView) layout.findViewById(R.id.left);
        right = (ImageView) layout.findViewById(R.id.right);
        gridView = (GridView) layout.findViewById(R.id.list);
        scrollView =  (HorizontalScrollView) layout.findViewById(R.id.scrollview);
    }
	
	/**
	 * If the constructor threw, the grid would get the previous adapter, or null on the first
	 * call.
	 */
	void initViews(List<SuperValueClass> imgList){
        try {
            adapter=new NavigationAdapter(context,imgList);
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        gridView.setAdapter(adapter);
    }

    /**
     * 改变view状态
     */
    void updateLeftAndRightButton(){
        System.out.println("update");

        // Each call posts its own loop, and loops queue on the single background thread and run
        // one after another.
        listenHandler.post(new Runnable() {
            int lastScrollX;

            @Override
            public void run() {
                System.out.println("lastScrollX"+lastScrollX);
                // 每50ms检查一次滚动位置，直到不再变化
                while (true) {
                    // Sample, wait 50 ms, sample again: readings of 120 then 180 loop again, while
                    // 180 then 180 call endScroll and exit.
                    lastScrollX = scrollView.getScrollX();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    System.out.println(scrollView.getScrollX() == lastScrollX);
                    if (scrollView.getScrollX() == lastScrollX) {//滚动已停止
                        endScroll();
                        break;
                    }
                }
            }
        });
    }


    /**
     * 当滚动停止时，改变左右navigation 为enable或者disable
     */
    private void endScroll(){
        System.out.println("over");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The left arrow hides only at x == 0, and the right arrow only when x equals the
                // grid width minus the scroll view width. For example, a 1200 px grid in a 400 px
                // view hides the right arrow at x 800.
                int x=scrollView.getScrollX();
                System.out.println(x);
                if(x==0){//已至最左部
                    left.setVisibility(View.INVISIBLE);
                }else{
                    left.setVisibility(View.VISIBLE);
                }
                System.out.println(scrollView.getWidth());
                System.out.println(gridView.getWidth());
                if(x==gridView.getWidth()-scrollView.getWidth()){//最右部
                    right.setVisibility(View.INVISIBLE);
                }else{
                    right.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置left图片
     * @param id
     */
    public void setLeftImageResource(int id){
        this.left.setImageResource(id);
    }

    /**
     * 设置right图片
     * @param id
     */
    public void setRightImageResource(int id){
        this.right.setImageResource(id);
    }
    class NavigationException extends RuntimeException {

        public NavigationException(String detailMessage) {
            super(detailMessage);
        }

    }

    /**
     * 自定义监听器
     */
    interface NavigationListener{
        public void onClick(int position);
    }

    /**
     * Maps each SuperValueClass to a cell, but getItem and getItemId both return the position
     * itself, not the element.
     */
    private class NavigationAdapter extends BaseAdapter {
        private Context   mContext;
        private List<SuperValueClass> imgList;

        private class ViewHolder {
        	ImageView super_value_img;
            TextView super_value_name;
        }

        /**
         * Keeps the caller's list reference; getCount calls size() on it, so a null list fails as
         * soon as the grid asks for the count.
         */
        public NavigationAdapter(Context c, List<SuperValueClass> imgList) throws IllegalArgumentException, IllegalAccessException {
            mContext = c;
            this.imgList = imgList;
        }

        public int getCount() {
        	return imgList.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new cell is inflated and tagged with a ViewHolder only when convertView is null;
            // otherwise the tagged holder is reused. Both paths then rebind the image and name for
            // this position.
            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(mContext);
                // Inflated with a null parent, so the item root's layout params are not applied.
                convertView = inflater.inflate(R.layout.super_value_itemlayout, null);
                viewHolder = new ViewHolder();
                viewHolder.super_value_img = (ImageView) convertView.findViewById(R.id.super_value_img);
                viewHolder.super_value_name=(TextView) convertView.findViewById(R.id.super_value_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Universal Image Loader must be configured before this first runs, or
            // getInstance().displayImage throws.
            ImageLoader.getInstance().displayImage(
            		imgList.get(position).getUrl(),
					viewHolder.super_value_img);
            viewHolder.super_value_name.setText(imgList.get(position).getName());
            return convertView;
        }
    }

}
