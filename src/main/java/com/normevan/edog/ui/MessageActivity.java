/*
 * Lists news messages for the current user, using a shared common layout. loadData installs a
 * NewsAdapter with no data, then requests news for BaseApplication's userId. MessageLoadCallback
 * handles the result, and no error listener is passed. bindListeners wires the back row and the
 * push toggle.
 */
package com.normevan.edog.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.adapter.NewsAdapter;
import com.normevan.edog.net.ApiClient;

public class MessageActivity extends BaseActivity {

	/* Views */
	View backView;
	ListView messageList;
	ToggleButton pushSwitch;
	/* Temp values */
	NewsAdapter messageAdapter;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_feature_common);
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.layout_close);
		messageList = (ListView) findViewById(R.id.list_common);
		pushSwitch = (ToggleButton) findViewById(R.id.toggle_push);
	}

	@Override
	protected void loadData() {
		setTitleRes(R.string.label_msg);
		messageAdapter = new NewsAdapter(this, null);
		messageList.setAdapter(messageAdapter);
		
		loadMessages();
	}

	private void loadMessages() {
		showLoading();
		// Because the error argument is null, no error callback is registered for this request.
		ApiClient.getInstance(this).getNews(BaseApplication.getInstance().userId,
				new MessageLoadCallback(this), null);
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(backClickListener);
		
		pushSwitch.setOnCheckedChangeListener(new MessageSwitchListener(this));
	}
	
	// --------------------------------------自定义事件处理----------------------------

	View.OnClickListener backClickListener = new MessageBackClickListener(this);
	
}
