package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zl.fqbao.R;

public class MsgListActivity extends BaseActivity {
    private String type;
    private String name;
    private TitleBar titleBar;
    private MessageListFragment fragment;

    @Override
    public String getPageName() {
        return "MsgListActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_msg_center);

        Intent intent = getIntent();
        type = intent.getStringExtra("TYPE");
        name = intent.getStringExtra("NAME");

        initTitleBar();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        fragment = new MessageListFragment();
        //设置过滤条件
        fragment.setFilter(type);

        transaction.replace(R.id.msglist_fragment, fragment);
        transaction.commit();
    }

    private void initTitleBar() {
        //创建titlebar对象
        titleBar = getTitleBar();
        titleBar.setTitle(name);
        Logger2.debug("name", name);
    }
}
