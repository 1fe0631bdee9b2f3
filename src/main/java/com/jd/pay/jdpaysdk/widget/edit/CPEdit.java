/*
 * EditText with a right-side icon that either deletes the text or opens a tip dialog when tapped.
 * The icon comes from a RightIconLoader and is redrawn by CPEditTextWatcher after each text change
 * and by CPEditFocusListener on each focus change. The same watcher notifies the single Observer.
 * Focus listeners from callers are kept in a list that CPEditFocusListener calls, and a
 * ScrollProcessor runs on focus gain and on taps that miss the icon.
 */
package com.jd.pay.jdpaysdk.widget.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.Verifiable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class CPEdit extends EditText implements Verifiable{

    public CPEdit(Context context) {
        super(context);
        initView();
    }

    public CPEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    protected String buryName = "";
    public void setBuryName(String buryName){
        this.buryName = buryName;
    }
    /**
     * Only one observer is kept; addObserver replaces it, and CPEditTextWatcher calls update(null,
     * null) after each text change.
     */
    Observer observer = null;
    private DetachListener detachListener = null;

    public interface DetachListener{
        void onDetached();
    }
    /**
     * CPEditRightIconLoader loads and caches these lazily, and its clear() compares the current
     * icon against them by identity.
     */
    Drawable delDrawable = null;
    Drawable tipDrawable = null;
    
    CPEditTip tipContent = null;
    boolean tipable = false ;
    /**
     * setOnFocusChangeListener appends here, because the View's own listener slot holds
     * focusListener.
     */
    List<OnFocusChangeListener> focusChangeListeners = new ArrayList<OnFocusChangeListener>();
    EditFocusListener editFocusListener;
    ScrollProcessor scrollProcessor = null;
    RightIconLoader rightIconLoader = null;
    
    
	/**
	 * These initializers run before the constructor body, so initView can use them.
	 */
	private OnFocusChangeListener focusListener = new CPEditFocusListener(this);
    private TextWatcher textWatcher = new CPEditTextWatcher(this);
    private RightIconLoader defaultIconLoader = new CPEditRightIconLoader(this);
    
    
    private void initView(){
        // super is called so that the override below does not just add focusListener to the list.
        super.setOnFocusChangeListener(focusListener);
        addTextChangedListener(textWatcher);
        setRightIconLoader(defaultIconLoader); 
    }
    
    /**
     * These set the icon directly; the next text or focus change redraws it from rightIconLoader.
     */
    public void setRightTipIcon(){
    	setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.jdpay_tip_info_icon), null);
    }
    
    public void setRightDelIcon(){
    	setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.jdpay_common_ic_del_normal), null);
    }
    
    public void setRightNullIcon(){
    	setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void setEditFocusChangeListener(EditFocusListener listener){
    	editFocusListener = listener;
    }
    
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
    	addFocusChangeListener(l);
    }
    
    public void addFocusChangeListener(OnFocusChangeListener l){
    	if(focusChangeListeners != null){
        	focusChangeListeners.add(l);
    	}    	
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	boolean tempConsume;
    	// Only a finger lift on an enabled field is checked against the icon; all other events go
    	// straight to EditText.
    	if(isEnabled() && event.getAction() == MotionEvent.ACTION_UP){
            Drawable delDrawable = rightIconLoader.getIcon();
            if(delDrawable != null){
                int x = (int) event.getX();
                int y = (int) event.getY();
                int paddingRight = getPaddingRight();
                // The hit area starts 10 px left of the icon, e.g. width 300, icon 40 and
                // paddingRight 20 give x from 230 to 300; the height check allows 10 px of slack.
                boolean isInnerWidth = x >= (getRight()-getLeft()-delDrawable.getBounds().width()-paddingRight-10) && x <= (getRight()-getLeft());
                boolean isInnerHeight = (y >= (getPaddingBottom()-10)) && (y <= (getHeight() - getPaddingTop()+10));
                if(isInnerWidth && isInnerHeight){
                    rightIconLoader.clear();
                    // Turning the lift into a cancel keeps EditText from handling the icon tap as
                    // a normal tap.
                    event.setAction(MotionEvent.ACTION_CANCEL);//->ACTION_CANCEL
                }else{
                    notifyParentScroll();
                }
            }else{
                notifyParentScroll(); //if right null, scroll up parent
            }
            tempConsume = super.onTouchEvent(event);
        }else{
    		tempConsume = super.onTouchEvent(event);
    	}
    	return tempConsume;
    }

    private void notifyParentScroll(){
        if(scrollProcessor != null){
            scrollProcessor.process();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
        if(enabled){
            // rightIconLoader is null until initView has run, hence the guard.
            Drawable delDrawable = rightIconLoader != null ? rightIconLoader.getIcon() : null;
            // Enabling shows the icon only when there is text and the loader returns one;
            // disabling removes all compound drawables.
            if(!TextUtils.isEmpty(getText()) && delDrawable != null){
                setCompoundDrawablesWithIntrinsicBounds(null,null,delDrawable,null);
            }
        }else{
            setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }
    
    public void setSelectionEnd(){
        // CPEditSelectEnd moves the cursor to the end 40 ms later, on the view's message queue.
        postDelayed(new CPEditSelectEnd(this), 40);
    }
    
	public void setTipContent(CPEditTip tipContent){
		this.tipContent = tipContent;
	}
	public void setTipable(boolean tipable){
		this.tipable = tipable;
	}
	
	public interface EditFocusListener{
		void onFocusChanged(View v, boolean hasFocus);
	}
	
    @Override
    public void addObserver(Observer observer) {
        this.observer = observer;
    }
    
	@Override
	public boolean verify() {
        // Empty text fails; any non-empty text passes.
        if (TextUtils.isEmpty(getText())) {
			return false;
		}
        return true;
	}

	@Override
	public boolean isBlank() {
        return TextUtils.isEmpty(getText());
	}
	
	public interface ScrollProcessor{
        void process();
    }
	
	@Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is told first, then the soft keyboard is hidden using this view's window
        // token.
        if(detachListener != null)
            detachListener.onDetached();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(),0);
    }

    public void setDetacheListener(DetachListener listener){
        this.detachListener = listener;
    }

    public interface RightIconLoader{
        Drawable getIcon();
        void clear();
    }

    public RightIconLoader getRightIconLoader(){
        return rightIconLoader;
    }

    /**
     * 设置右侧图标加载器
     */
    public void setRightIconLoader(RightIconLoader loader){

        // Null restores the default loader, so rightIconLoader is never null after initView.
        if(loader != null){
            this.rightIconLoader = loader;
        }else{
            this.rightIconLoader = defaultIconLoader;
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, this.rightIconLoader.getIcon(), null);
    }

    /**
     * 设置滚动的方法类
     */
    public void setParentScrollProcessor(ScrollProcessor scrollProcessor){
        this.scrollProcessor = scrollProcessor;
    }

}
