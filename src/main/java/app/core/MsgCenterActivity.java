package app.core;

import android.os.Bundle;
import android.widget.ListView;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends BaseActivity {

    // UI references.
    ListView listView;
    MsgTypeAdapter adapter;
    List<MsgType> msgTypes = new ArrayList<MsgType>();
    private TitleBar titleBar;

    public String getPageName() {
        return "MsgCenterActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = (ListView) findViewById(R.id.msgtype_listview);
        listView.setDivider(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMsgTypes();
        loadUnreadCount();
    }

    final void loadMsgTypes() {
        MsgApi.getMsgTypes(this, new MsgTypeLoadCallback(this));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_msg_typecenter);
        initTitleBar();
    }

    private void initTitleBar() {
        //创建titlebar对象
        titleBar = getTitleBar();
        titleBar.setTitle("消息中心");
        //设置右边字眼和动作
        titleBar.setRightText("全部已读");
        titleBar.getRightArea().setOnClickListener(new MarkAllReadClickListener(this));
    }

    private void loadUnreadCount() {
        MsgApi.getUnreadCount(this, new UnreadCountCallback(this));
    }
}
