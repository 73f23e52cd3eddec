/*
 * Shows a GPS warning dialog with a type, a distance, a message, two icons and positive and
 * contrary buttons. newInstance packs every value into the arguments bundle and onCreate reads
 * them back, so the key strings in both methods must match. onCreateView inflates the layout,
 * binds views and applies the values. While the fragment is resumed, a DistanceReceiver listens
 * for distance broadcasts and rewrites the distance shown. Button clicks go to the hosting
 * activity, which must implement GpsWarnListener.
 */
package com.normevan.edog.ui.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevan.edog.R;
import com.normevan.edog.model.AddDataBean;

/**
 * GPS提示对话窗口
 */
public class GpsWarnDialogFragment extends android.support.v4.app.DialogFragment {

    /**
     * The bean is stored with putSerializable, so AddDataBean must implement Serializable to be
     * passed here.
     */
    public static GpsWarnDialogFragment newInstance(int requestCode, 
                                                    int style, 
                                                    boolean cancelable, 
                                                    String type, 
                                                    String distance, 
                                                    String warmMsg, 
                                                    int typeImgId, 
                                                    int warmImgId, 
                                                    AddDataBean dataBean) {
        GpsWarnDialogFragment f = new GpsWarnDialogFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putInt("style", style);
        args.putBoolean("cancelable", cancelable);
        args.putString("type", type);
        args.putString("distance", distance);
        args.putString("warmMsg", warmMsg);
        args.putInt("typeImgId", typeImgId);
        args.putInt("warmImgId", warmImgId);
        args.putSerializable("bean", dataBean);
        f.setArguments(args);
        return f;
    }

    int requestCode;
    GpsWarnListener listener;
    
    String type;
    /**
     * Set from the arguments in onCreate and rewritten by DistanceReceiver when a broadcast
     * arrives.
     */
    String distance;
    String warmMsg;
    int typeImageId;
    int warmImageId;
    AddDataBean dataBean;
    
    TextView typeView;
    TextView distanceView;
    TextView warmMsgView;
    ImageView typeImage;
    ImageView warmImage;
    
    View noView;
    View yesView;
    
    /**
     * Created with the fragment and reused on every resume and pause, so registering and
     * unregistering refer to the same instance.
     */
    private BroadcastReceiver distanceReceiver = new DistanceReceiver(this);
    private View.OnClickListener clickListener = new GpsWarnClickListener(this);
    
    private void applyValues(View v) {
        typeView.setText(type);
        distanceView.setText(distance);
        warmMsgView.setText(warmMsg);
        typeImage.setImageResource(typeImageId);
        warmImage.setImageResource(warmImageId);
        noView.setOnClickListener(clickListener);
        yesView.setOnClickListener(clickListener);
    }
    
    /**
     * Must run before applyValues, which sets text, images and listeners on the views found here.
     */
    private void bindViews(View v) {
        noView = v.findViewById(R.id.contrary);
        yesView = v.findViewById(R.id.positive);
        typeView = (TextView)v.findViewById(R.id.type);
        distanceView = (TextView)v.findViewById(R.id.distance);
        warmMsgView = (TextView)v.findViewById(R.id.warm_prompt);
        typeImage = (ImageView)v.findViewById(R.id.type_icon);
        warmImage = (ImageView)v.findViewById(R.id.warm_icon);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Runs before onCreate, so listener is set before any button can be clicked; a host
            // that does not implement GpsWarnListener fails here with ClassCastException.
            listener = (GpsWarnListener) activity;
        } catch ( ClassCastException e ) {
            throw new ClassCastException(activity.toString() + " must implement GPSWarnDialog.OnClickListener");
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCode = getArguments().getInt("requestCode");
        int style = getArguments().getInt("style");
        setCancelable(getArguments().getBoolean("cancelable"));
        type = getArguments().getString("type");
        distance = getArguments().getString("distance");
        warmMsg = getArguments().getString("warmMsg");
        typeImageId = getArguments().getInt("typeImgId");
        warmImageId = getArguments().getInt("warmImgId");
        dataBean = (AddDataBean)getArguments().getSerializable("bean");
        int fStyle;
        // Maps style onto the four DialogFragment styles by remainder: 4 gives STYLE_NO_TITLE, 5
        // STYLE_NO_FRAME, 6 STYLE_NO_INPUT and 7 STYLE_NORMAL; a negative style such as -1 leaves
        // remainder -1 and falls to STYLE_NORMAL.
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
        View v = inflater.inflate(R.layout.dialog_gps_warn, container, false);
        bindViews(v);
        applyValues(v);
        return v;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        getActivity().unregisterReceiver(distanceReceiver);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Only broadcasts with this action reach DistanceReceiver.
        IntentFilter filter = new IntentFilter("android.intent.action.DISTANCE_CHANGE");
        getActivity().registerReceiver(distanceReceiver, filter);
    }
    
}
