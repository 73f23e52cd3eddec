/*
 * Shows a titled list from which the user picks one item. newInstance puts the request code,
 * style, title and list into the arguments; onCreate reads them back and sets the style.
 * onCreateView inflates the layout, then finds views, fills the list and binds listeners. Item
 * clicks go, with the request code, to the hosting activity, which must implement
 * ListItemListener, and the cancel button cancels the dialog.
 */
package com.normevan.edog.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.sdk.log.Logger;

import java.util.ArrayList;

/**
 * <p>
 * 列表选择对话框
 * </p>
 */
public class ListDialogFragment<T> extends android.support.v4.app.DialogFragment {
    
    int requestCode;
    String title;
    
    /**
     * Read from the arguments with an unchecked cast, so its elements are whatever the creator
     * passed; the adapter shows each one through its toString.
     */
    ArrayList<T> items;
    
    ListItemListener listener;
    
    TextView headerView;
    TextView titleView;
    ListView listView;
    View cancelButton;
    
    /**
     * Both listeners are built with the fragment and hold it, but they are attached only in
     * bindListeners.
     */
    AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);
    
    View.OnClickListener cancelClickListener = new ListCancelClickListener(this);
    
    /**
     * 
     * @param requestCode 请求码
     * @param style 样式
     * @param dialogTitle 对话框标题
     * @param items 可供选择的列表
     */
    public static ListDialogFragment newInstance(int requestCode, 
                                                 int style, 
                                                 String dialogTitle, 
                                                 ArrayList<?> items) {
        ListDialogFragment f = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putInt("style", style);
        args.putString("title", dialogTitle);
        args.putSerializable("list", items);
        f.setArguments(args);
        return f;
    }
    
    public static ListDialogFragment newInstanceWithItems(int requestCode, 
                                                          int style, 
                                                          String title, 
                                                          String ...items) {
        // Copies the varargs into an ArrayList, which the arguments bundle can store as a
        // Serializable; passing no items gives an empty list and an empty ListView.
        ArrayList<String> arr = new ArrayList<String>();
        for ( String item : items ) {
            arr.add(item);
        }
        return newInstance(requestCode, style, title, arr);
    }
    
    private void setupViews(View v) {
        findViews(v);
        populateViews();
        bindListeners();
    }
    
    private void findViews(View v) {
        cancelButton = v.findViewById(R.id.cancel_button);
        headerView = (TextView)v.findViewById(R.id.tv_id);
        titleView = (TextView)v.findViewById(R.id.title);
        listView = (ListView)v.findViewById(R.id.listview);
    }
    
    private void bindListeners() {
        cancelButton.setOnClickListener(cancelClickListener);
        listView.setOnItemClickListener(itemClickListener);
    }
    
    private void populateViews() {
        // items must not be null here, since toString is called on it directly.
        Logger.info(this, items.toString());
        titleView.setText(title);
        // Given only a layout resource, ArrayAdapter expects that layout's root to be a TextView
        // and fills it with each item's toString.
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(getActivity(), R.layout.list_item_textview, items);
        listView.setAdapter(adapter);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Set before onCreate, so an item click finds a listener; a host that does not
            // implement ListItemListener fails here with ClassCastException.
            listener = (ListItemListener) activity;
        } catch ( ClassCastException e ) {
            throw new ClassCastException(activity.toString() + " must implement com.normevan.edog.ui.dialog.ListDialogFragment.OnItemClickListener");
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getArguments().getInt("requestCode");
        int style = getArguments().getInt("style");
        title = getArguments().getString("title");
        //noinspection unchecked
        items = (ArrayList<T>)getArguments().getSerializable("list");
        int fStyle;
        // Same remainder mapping as the other dialog fragments: style 1 or 5 gives STYLE_NO_FRAME,
        // and 3 or any negative remainder gives STYLE_NORMAL.
        switch (style % 4) {
        case 0:
            fStyle = STYLE_NO_TITLE;
            break;
        case 1:
            fStyle = STYLE_NO_FRAME;
            break;
        case 2:
            fStyle = STYLE_NO_INPUT;
            break;
        case 3:
        default:
            fStyle = STYLE_NORMAL;
            break;
        }
        setStyle(fStyle, R.style.dialog_fullscreen);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_list, container, false);
        setupViews(v);
        
        return v;
    }
}
