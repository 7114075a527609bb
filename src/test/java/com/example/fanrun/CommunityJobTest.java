/*
 * Drives the chat board screens under Robolectric against a stub server that setUp seeds afresh
 * for each test, so each test starts from the same posts. A test signs in a seeded user and opens
 * the board or a post the way the app does. It clicks views and waits until the screen shows the
 * expected state. Then it checks the server's Store under its lock. openBoard, list and card
 * locate the board's RecyclerView and its cards; card offsets each index by one to skip the header
 * row. The publish and delete flows hand their result, code 101, back the way the board receives
 * it.
 */
package com.example.fanrun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.fanrun.activity.KnowInfoActivity;
import com.example.fanrun.activity.NewsActivity;
import com.example.fanrun.activity.PublishActivity;
import com.example.fanrun.activity.TZTXActivity;
import com.example.fanrun.adapter.EsayGirlAdapter;
import com.example.fanrun.model.KnowListData;
import com.example.fanrun.stubserver.Images;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The chat board (版聊) from the news screen, against the stub server: a user publishes a post with
 * a picture, finds it on the board and comments on it; a like counts once; only the author is
 * offered the delete of a post.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {

    /** Seeded users: 小米妈妈 (1) and 豆豆爸爸 (2). */
    private static final int MOTHER = 1;
    /**
     * Id of the second seeded user, who owns post 2 and likes posts in the like test.
     */
    private static final int FATHER = 2;

    /**
     * The running server's store; every read here is inside synchronized (store), so it does not
     * interleave with the server's own changes.
     */
    private Store store;

    @Before
    public void setUp() {
        // A new seeded server per test keeps one test's posts, likes and deletions out of the
        // next.
        store = Screens.freshServer().store();
    }

    @After
    public void tearDown() {
        // Stopping here lets the next setUp start from the seed again.
        StubServer.stop();
    }

    @Test
    public void aNewPostWithAPictureLeadsTheBoardAndTakesAComment() throws Exception {
        // User 1 is signed in so the new post and its comment carry that user's name, which the
        // comment list is checked for at the end.
        Screens.signIn(MOTHER);
        TZTXActivity board = openBoard();
        // Taken once; the waits below read its count and items as the board reloads.
        EsayGirlAdapter posts = (EsayGirlAdapter) list(board).getAdapter();

        // The floating button starts PublishActivity. The started intent is kept so the publish
        // result can later be handed back to the board under the same request.
        board.findViewById(R.id.type_item_fab).performClick();
        Intent toPublish = Screens.started(board);
        PublishActivity publish = Screens.open(PublishActivity.class, toPublish);
        ((EditText) publish.findViewById(R.id.publish_title)).setText("宝宝第一次走路");
        ((EditText) publish.findViewById(R.id.publish_content)).setText("今天扶着沙发走了三步！");
        // Adding a picture launches a picker, asserted to be ACTION_PICK, instead of reading a
        // file directly.
        publish.findViewById(R.id.publish_add_img).performClick();
        Intent pick = Screens.started(publish);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Real PNG bytes are written to the cache dir and returned as a file Uri, so the upload
        // can be compared byte for byte with what the server stored.
        byte[] picture = Images.png("first-steps");
        File file = new File(publish.getCacheDir(), "first-steps.png");
        Files.write(file.toPath(), picture);
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        publish.findViewById(R.id.publish_send).performClick();
        // Sending runs in the background; the screen finishing marks the publish as done.
        Screens.idleUntil("the post to be published", publish::isFinishing);
        // 101 is the result code the board is given back; the same code ends the delete flow in
        // the last test.
        assertEquals(101, shadowOf(publish).getResultCode());

        // Delivering the result to the board is what makes it reload; the count then goes from the
        // seeded 4 to 5.
        shadowOf(board).receiveResult(toPublish, 101, shadowOf(publish).getResultIntent());
        Screens.idleUntil("the new post on the board", () -> posts.getCount() == 5);
        // The newest post must lead the list at position 0.
        KnowListData newest = posts.getItem(0);
        assertEquals("宝宝第一次走路", newest.getPostMessage_title());
        String address = newest.getImgs().get(0).getImg_imgs();
        // The last upload in the store is the picked picture: same bytes, and the post's image
        // address ends with the stored name.
        synchronized (store) {
            assertArrayEquals("the picture the user picked is kept",
                    picture, store.uploads.get(store.uploads.size() - 1).data);
            assertTrue(address.endsWith(store.uploads.get(store.uploads.size() - 1).name));
        }
        // The card's view holder may not be bound yet, so card may return null; the wait covers
        // both the binding and the title text.
        Screens.idleUntil("the card to show", () -> card(board, 0) != null && Screens.texts(card(board, 0)).contains("宝宝第一次走路"));
        assertTrue(Screens.texts(card(board, 0)).contains("今天扶着沙发走了三步！"));

        // Clicking the card starts KnowInfoActivity, which is opened with the intent the board
        // started.
        card(board, 0).performClick();
        KnowInfoActivity post = Screens.open(KnowInfoActivity.class, Screens.started(board));
        TextView title = post.findViewById(R.id.knowinfo_title);
        Screens.idleUntil("the post", () -> title.getText().toString().equals("宝宝第一次走路"));
        // The picture grid shows because this post has a picture.
        assertEquals(View.VISIBLE, post.findViewById(R.id.know_info_onegridview).getVisibility());
        ExpandableListView comments = post.findViewById(R.id.know_info_list);
        assertEquals(0, comments.getExpandableListAdapter().getGroupCount());

        // Tapping the top bar brings up the comment editor before text is entered and sent.
        post.findViewById(R.id.know_info_comment_toplayout).performClick();
        ((EditText) post.findViewById(R.id.know_info_comment_edit)).setText("太棒了，恭喜！");
        post.findViewById(R.id.know_info_comment_btn).performClick();
        // Each comment is one group of the expandable list, so one comment means one group.
        Screens.idleUntil("the comment", () -> comments.getExpandableListAdapter().getGroupCount() == 1);
        Screens.idleUntil("the comment to show", () -> Screens.texts(comments).contains("太棒了，恭喜！"));
        assertTrue(Screens.texts(comments).contains("小米妈妈"));
        // The comment counter at the top of the post reads 1 after the single comment.
        assertEquals("1", ((TextView) post.findViewById(R.id.know_info_topcomment)).getText().toString());
    }

    @Test
    public void aUserLikesAPostOnce() throws Exception {
        // User 2 does the liking, so the like is counted under that user.
        Screens.signIn(FATHER);
        TZTXActivity board = openBoard();
        EsayGirlAdapter posts = (EsayGirlAdapter) list(board).getAdapter();
        // Looked up by id, since the board's order decides where post 3 sits.
        int index = positionOf(posts, 3);
        Screens.idleUntil("post 3's card", () -> card(board, index) != null);
        TextView likes = card(board, index).findViewById(R.id.tztx_content_item_zannum);
        assertEquals("0", likes.getText().toString());

        // The first click raises the count from 0 to 1.
        card(board, index).findViewById(R.id.tztx_content_item_zanlayout).performClick();
        Screens.idleUntil("the like", () -> likes.getText().toString().equals("1"));
        // The second click by the same user is refused. Nothing changes on screen, so there is no
        // condition to wait for, and settle just gives the reply a second to come back.
        card(board, index).findViewById(R.id.tztx_content_item_zanlayout).performClick();
        settle();
        assertEquals("1", likes.getText().toString());
        // The server also holds exactly one like for post 3, so the refusal is not only on screen.
        synchronized (store) {
            for (Store.Post stored : store.posts) {
                if (stored.postMessage_id == 3) {
                    assertEquals(1, stored.likes.size());
                }
            }
        }

        // The refusal leaves the other like buttons working, and a card bound again keeps its like.
        int other = positionOf(posts, 4);
        // Post 4 also starts at 0, so its like going to 1 shows the first post's refusal did not
        // block other cards.
        Screens.idleUntil("the other card", () -> card(board, other) != null);
        TextView otherLikes = card(board, other).findViewById(R.id.tztx_content_item_zannum);
        assertEquals("0", otherLikes.getText().toString());
        card(board, other).findViewById(R.id.tztx_content_item_zanlayout).performClick();
        Screens.idleUntil("the other like", () -> otherLikes.getText().toString().equals("1"));
        // Rebinding every card checks that post 3's count of 1 comes back from the data rather
        // than living only in the old view.
        posts.notifyDataSetChanged();
        Screens.idleUntil("the cards bound again", () -> card(board, index) != null);
        assertEquals("1", ((TextView) card(board, index).findViewById(R.id.tztx_content_item_zannum)).getText().toString());
    }

    @Test
    public void onlyTheAuthorIsOfferedToDeleteAPostOrAReply() throws Exception {
        // Post 2 is 豆豆爸爸's; under 小米妈妈's comment on it is his reply (answer 2).
        Screens.signIn(MOTHER);
        // User 1 viewing user 2's post gets no delete button but does get the follow button.
        KnowInfoActivity other = openPost(2);
        assertEquals(View.GONE, other.findViewById(R.id.know_info_delete).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.knowinfo_follow).getVisibility());

        Screens.signIn(FATHER);
        KnowInfoActivity own = openPost(2);
        ExpandableListView comments = own.findViewById(R.id.know_info_list);
        // Flat position 0 is the first comment's group and position 1 its reply. The click opens a
        // popup, taken from the application shadow's latest popup window.
        comments.performItemClick(null, 1, 0);  // the first comment's reply
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.know_info_pop_delete).performClick();
        // Done when the popup has closed, the comment is still listed and the reply's text is
        // gone.
        Screens.idleUntil("the reply to go", () -> !popup.isShowing() && Screens.texts(comments).contains("蛋黄是几个月加的呀？")
                && !Screens.texts(comments).contains("我家是七个月开始的"));
        synchronized (store) {
            // Only answer 1 is left in the store; the deleted reply was answer 2.
            assertEquals(1, store.answers.size());
            assertEquals(1, store.answers.get(0).answer_id);
        }

        assertEquals(View.VISIBLE, own.findViewById(R.id.know_info_delete).getVisibility());
        // Deleting the post asks for confirmation; the positive button confirms it.
        own.findViewById(R.id.know_info_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting the post finishes the screen with the same 101 result the board reloads on.
        Screens.idleUntil("the post to go", own::isFinishing);
        assertEquals(101, shadowOf(own).getResultCode());
        synchronized (store) {
            // No stored post keeps id 2 after the delete.
            for (Store.Post stored : store.posts) {
                assertFalse(stored.postMessage_id == 2);
            }
        }
    }

    /** 消息 -> 版聊, with the board's first page loaded. */
    private static TZTXActivity openBoard() {
        // The board is reached as users reach it, through the news screen's board entry, and
        // opened with the intent that click started.
        NewsActivity news = Screens.open(NewsActivity.class);
        news.findViewById(R.id.news_tztx_layout).performClick();
        TZTXActivity board = Screens.open(TZTXActivity.class, Screens.started(news));
        EsayGirlAdapter posts = (EsayGirlAdapter) list(board).getAdapter();
        // The seeded first page holds 4 posts; the publish test relies on this when it waits for
        // 5.
        Screens.idleUntil("the board's posts", () -> posts.getCount() == 4);
        return board;
    }

    /** The post's screen as the board opens it, loaded. */
    private static KnowInfoActivity openPost(int postId) {
        Intent intent = new Intent();
        // The id goes in as a String extra, the form this screen is opened with here.
        intent.putExtra("postMessage_id", "" + postId);
        KnowInfoActivity post = Screens.open(KnowInfoActivity.class, intent);
        TextView title = post.findViewById(R.id.knowinfo_title);
        // Loaded once the title is neither empty nor the screen's placeholder title.
        Screens.idleUntil("the post", () -> title.getText().length() > 0 && !"详情".contentEquals(title.getText()));
        return post;
    }

    /** Where the board lists the post. */
    private static int positionOf(EsayGirlAdapter posts, int postId) {
        // A linear scan over the adapter; a post that is not loaded fails the test instead of
        // returning an index.
        for (int i = 0; i < posts.getCount(); i++) {
            if (posts.getItem(i).getPostMessage_id() == postId) {
                return i;
            }
        }
        throw new AssertionError("post " + postId + " is not on the board");
    }

    /** The RecyclerView inside the board's EasyRecyclerView. */
    private static RecyclerView list(TZTXActivity board) {
        // The board view's first child is a refresh layout; its first RecyclerView child is the
        // list. Any other layout fails with an AssertionError.
        ViewGroup refresh = (ViewGroup) ((ViewGroup) board.findViewById(R.id.tztx_recyclerView)).getChildAt(0);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
        throw new AssertionError("no list on the board");
    }

    /** The board's card of the index-th post (the header row comes first), or null while not shown. */
    private static View card(TZTXActivity board, int index) {
        // Adapter position is index + 1 because the header row takes position 0. The holder is
        // null until that row is laid out, which is why callers wait on card.
        RecyclerView.ViewHolder holder = list(board).findViewHolderForAdapterPosition(index + 1);
        return holder == null ? null : holder.itemView;
    }

    /** Lets a request whose refusal changes nothing on screen come back. */
    private static void settle() {
        // A wall-clock deadline of 1000 ms; the wait keeps the looper running until it passes, so
        // replies posted meanwhile are handled.
        long until = System.currentTimeMillis() + 1000;
        Screens.idleUntil("a second", () -> System.currentTimeMillis() > until);
    }
}
