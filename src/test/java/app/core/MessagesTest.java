package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obverix.muapp.ui.mycenter.msgcenter.activity.MsgInfoActivity;
import com.zl.fqbao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: types with unread counts, a type's paged list marked read, a message's detail and link. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private final Messages server = Messages.get();
    private String userId;

    @Before
    public void setUp() {
        userId = SignedIn.as("13900000021").userId;
    }

    static void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("never: " + what);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private MsgCenterActivity openCentre() {
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        ListView types = (ListView) centre.findViewById(R.id.msgtype_listview);
        until("the types shown", () -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        return centre;
    }

    @Test
    public void theCentreShowsEachTypeWithItsUnreadAndMarksAllRead() {
        server.send(userId, "SYSTEM", "额度已提升", "您的额度已提升至20000元", null);
        server.send(userId, "ACTIVITY", "双十一免息", "全场12期免息", "mucfcapp://category");
        MsgCenterActivity centre = openCentre();
        ListView types = (ListView) centre.findViewById(R.id.msgtype_listview);
        View system = row(types, 0);
        assertEquals("系统消息", text(system, R.id.title_text));
        assertEquals("额度已提升", text(system, R.id.typeinfo_text));
        assertEquals(View.VISIBLE, system.findViewById(R.id.msgred_image).getVisibility());
        assertEquals(View.GONE, row(types, 2).findViewById(R.id.msgred_image).getVisibility());
        until("the unread count", () -> AppSession.getInstance().getLoadState() == 2);

        centre.getTitleBar().getRightArea().performClick();
        until("all read", () -> server.unreadCount(userId, null) == 0 && AppSession.getInstance().getLoadState() == 0);
        until("the types reloaded", () -> row(types, 1).findViewById(R.id.msgred_image).getVisibility() == View.GONE);
    }

    @Test
    public void aTypesMessagesArePagedAndMarkedRead() throws Exception {
        for (int i = 1; i <= 12; i++) {
            server.send(userId, "SYSTEM", "消息" + i, "内容" + i, null);
        }
        server.send(userId, "ACCOUNT", "还款提醒", "明日还款", null);
        MsgCenterActivity centre = openCentre();
        row((ListView) centre.findViewById(R.id.msgtype_listview), 0).performClick();
        Intent opened = shadowOf(centre).getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), opened.getComponent().getClassName());
        until("the type read", () -> server.unreadCount(userId, "SYSTEM") == 0);
        assertEquals(1, server.unreadCount(userId, "ACCOUNT"));

        MsgListActivity listScreen = Robolectric.buildActivity(MsgListActivity.class, opened).setup().get();
        assertEquals("系统消息", text(listScreen.getTitleBar(), R.id.title));
        PullToRefreshView2 pull = (PullToRefreshView2) listScreen.findViewById(R.id.pullRefresh);
        ListAdapter items = pull.getRefreshableView().getAdapter();
        until("the first page", () -> items.getCount() == 10 + 1);
        View newest = pull.getRefreshableView().getAdapter().getView(1, null, pull.getRefreshableView());
        assertEquals("消息12", text(newest, R.id.title));
        assertEquals(0xFF808080, ((TextView) newest.findViewById(R.id.title)).getCurrentTextColor());

        PullToRefreshView.PullRefreshListener pullUp = pullListener(pull);
        pullUp.onPullUpToRefresh(pull);
        until("the second page", () -> items.getCount() == 12 + 1);
        pullUp.onPullUpToRefresh(pull);
        until("the last page told", () -> ShadowToast.getLatestToast() != null
                && "最后一页".equals(H5ContainerTest.toastText(R.id.toast_message_text)));
        assertEquals(12 + 1, items.getCount());
    }

    /** The listener the list's pull gesture calls (the gesture itself needs a laid-out screen). */
    @SuppressWarnings("unchecked")
    private static PullToRefreshView.PullRefreshListener pullListener(PullToRefreshView2 pull) throws Exception {
        java.lang.reflect.Field f = PullToRefreshView.class.getDeclaredField("pullRefreshListener");
        f.setAccessible(true);
        return (PullToRefreshView.PullRefreshListener) f.get(pull);
    }

    @Test
    public void aMessagesDetailShowsAndItsLinkIsRouted() {
        server.send(userId, "ACTIVITY", "双十一免息", "全场12期免息", "mucfcapp://category");
        MsgCenterActivity centre = openCentre();
        row((ListView) centre.findViewById(R.id.msgtype_listview), 1).performClick();
        MsgListActivity listScreen = Robolectric.buildActivity(MsgListActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        PullToRefreshView2 pull = (PullToRefreshView2) listScreen.findViewById(R.id.pullRefresh);
        until("the list", () -> pull.getRefreshableView().getAdapter().getCount() == 2);
        pull.getRefreshableView().getAdapter().getView(1, null, pull.getRefreshableView()).performClick();
        Intent detail = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(MsgInfoActivity.class.getName(), detail.getComponent().getClassName());

        MsgInfoActivity info = Robolectric.buildActivity(MsgInfoActivity.class, detail).setup().get();
        View body = info.findViewById(R.id.info);
        assertEquals("双十一免息", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) body).getText().toString().startsWith("全场12期免息"));
        body.performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
