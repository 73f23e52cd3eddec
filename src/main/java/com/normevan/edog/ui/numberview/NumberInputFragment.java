/*
 * Provides a counter widget made of an edit text between increase and decrease buttons, with the
 * value held between minNum and maxNum (0 to 100 by default). The listeners are bound to the views
 * when onCreateView inflates them, so setMaxNum and getNumber need the view to exist first. Button
 * taps step the value by one through increaseValue or decreaseValue. validateInput puts entries
 * that are out of range back at a bound and sends values in range to the value listener.
 */
package com.normevan.edog.ui.numberview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.normevan.edog.R;

/*
 * 数字控制单元
 */
public class NumberInputFragment extends Fragment {
    ImageButton increaseButton, decreaseButton;
    EditText numberEditText;
    private boolean logEnabled = false;
    /**
     * These are inclusive bounds. Only setMaxNum changes them, and it lowers minNum when the new
     * maximum falls below it.
     */
    private int maxNum = 100;
    private int minNum = 0;
    private NumberInputValueListener valueListener;
    private NumberInputStepListener stepListener;
    /**
     * Both listeners are created with the fragment and attached to the views in bindListeners.
     */
    View.OnClickListener clickListener = new NumberInputClickListener(this);
    TextWatcher textWatcher = new NumberInputTextWatcher(this);

    public static NumberInputFragment newInstance() {
        NumberInputFragment fragment = new NumberInputFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        increaseButton = (ImageButton) view.findViewById(R.id.increase_button);
        decreaseButton = (ImageButton) view.findViewById(R.id.decrease_button);
        numberEditText = (EditText) view.findViewById(R.id.number_edittext);
        bindListeners();
    }

    private void setInputText(String num) {
        numberEditText.setText(num);
        // Puts the cursor at the end, so further typing adds to the number rather than inserting
        // into it.
        numberEditText.setSelection(num.length());
    }

    /**
     * The value goes up only while it is below maxNum, but the step listener fires anyway: at 100
     * with max 100, nothing changes and onStep(true) still fires.
     */
    void increaseValue(int number) {
        if (number < maxNum)
            setNumber(number + 1);
        if (stepListener != null)
            stepListener.onStep(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the supplied container is not used.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.numberinputview, null);
        initViews(rootView);
        return rootView;
    }

    /**
     * The checks run in this order. 0 is cleared when maxNum is positive, and any nonzero entry is
     * cleared when maxNum is 0. Otherwise values above maxNum or below minNum are replaced by that
     * bound, and only a value in range reaches the value listener. For example, with a max of 100,
     * typing 150 writes 100, and an empty string does nothing.
     */
    void validateInput(String s) {
        s = s.trim();
        if (!s.equals("")) {
            int num = Integer.valueOf(s);
            if (num == 0 && maxNum > 0)
                setInputText("");
            else if (num != 0 && maxNum == 0)
                setInputText("");
            else if (num > maxNum)
                setNumber(maxNum);
            else if (num < minNum)
                setNumber(minNum);
            else if (valueListener != null)
                valueListener.onValueChanged(getNumber());
        }
    }


    private void bindListeners() {
        increaseButton.setOnClickListener(clickListener);
        decreaseButton.setOnClickListener(clickListener);
        numberEditText.addTextChangedListener(textWatcher);
    }

    /**
     * The value goes down only while it is above minNum, yet onStep(false) still fires at the
     * lower limit.
     */
    final void decreaseValue(int number) {
        if (number > minNum)
            setNumber(number - 1);
        if (stepListener != null)
            stepListener.onStep(false);
    }

    private void setNumber(int number) {
        String num = "" + number;
        setInputText(num);
    }

    public void setMaxNum(int num) {
        if (logEnabled)
            Log.i("NumberView", "setMaxNum界面numberView");
        // A maximum below minNum pulls minNum down with it, so the range stays non-empty. The
        // current text is then checked again, so a max of 5 with 8 in the field writes 5.
        if (num < minNum) {
            minNum = num;
        }
        maxNum = num;
        validateInput(numberEditText.getText().toString());
    }

    public void setValueListener(NumberInputValueListener listener) {
        valueListener = listener;
    }

    public void setStepListener(NumberInputStepListener listener) {
        stepListener = listener;
    }

    public int getNumber() {
        String s = numberEditText.getText().toString().trim();
        // An empty field returns -1, which callers must tell apart from a real value.
        if (s.equals(""))
            return -1;
        return Integer.valueOf(s);
    }
}
