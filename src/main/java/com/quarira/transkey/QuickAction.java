package com.quarira.transkey;

import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A QuickAction "tool tip" style popup window for Android.
 */
public class QuickAction extends PopupWindows
{
    private ImageView arrowUp;
    private ImageView arrowDown;
    private LayoutInflater layoutInflater;
    private ViewGroup itemContainer;
 
    private Context context2;
    private int animStyle;
    public static final int ANIM_GROW_FROM_LEFT = 1;
    public static final int ANIM_GROW_FROM_RIGHT = 2;
    public static final int ANIM_GROW_FROM_CENTER = 3;
    public static final int ANIM_REFLECT = 4;
    public static final int ANIM_AUTO = 5;
    public static final int ANCHOR_IN_SCREEN = 0;
    public static final int ANCHOR_IN_WINDOW = 1;

    private LinearLayout arrowContainer;

    private View rootView;
    
    /**
     * Constructor.
     * 
     * @param context Context
     */
    public QuickAction(Context context)
    {
        super(context);
        this.context2 = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(decodeString(""));
        int resId = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context.getPackageName());
        setRootViewId(resId);
        this.animStyle = ANIM_AUTO;
    }

    /**
     * Add action item. The view is added directly to the item container.
     * 
     * @param view view to add
     */
    public void addActionItem(View view)
    {
        itemContainer.addView(view);
    }
    
    /**
     * Set animation style
     * 
     * @param animStyle animation style, default is set to ANIM_AUTO
     */
    public void setAnimStyle(int animStyle)
    {
        this.animStyle = animStyle;
    }

    /**
     * Will remove all of the added action items.
     */
    public void removeAllActionItem()
    {
        itemContainer.removeAllViews();
    }
    
    /**
     * Show quickaction popup. Popup is automatically positioned, on top or bottom of anchor view.
     * 
     * @param anchorIn Reference to anchor view
     * @param source ANCHOR_IN_WINDOW to locate the anchor in its window, otherwise on screen
     * @param animStyle value passed to the popup configuration
     */
    public void show(View anchorIn, int source, int animStyle)
    {
        configure(animStyle);
        
        int[] location = new int[2];
        Rect anchorRect;
        if (source == ANCHOR_IN_WINDOW)
        {
            anchorIn.getLocationInWindow(location);
            anchorRect = new Rect(location[0], location[1], location[0] + anchorIn.getWidth(), location[1]
                    + anchorIn.getHeight());
        }
        else
        {
            anchorIn.getLocationOnScreen(location);
            anchorRect = new Rect(location[0], location[1], location[0] + anchorIn.getWidth(), location[1]
                    + anchorIn.getHeight());
        }
        
        // The root view has not been measured yet, so measure it with wrap-content specs.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int rootHeight =  rootView.getMeasuredHeight();
        int rootWidth = rootView.getMeasuredWidth();
        
        // Screen size
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        
        int xPos;
        if (anchorRect.left + rootWidth > screenWidth) {
            // Align the right hand edge of the root view with the right hand edge of the anchor.
        	xPos = anchorRect.left - (rootWidth - anchorIn.getWidth());
        } else {
            // Center on the anchor if it is wider than the root view, otherwise align to its left edge.
        	xPos = anchorIn.getWidth() > rootWidth ? anchorRect.centerX() - rootWidth / 2 : anchorRect.left;
        }
        
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;
        boolean onTop = dyTop > dyBottom ? true : false;
        
        int yPos;
        if (onTop)
        {
            if (rootHeight > dyTop) 
            {
                arrowContainer.getLayoutParams();
                yPos = 15;
            }
            else
            {
                // start at the anchor and move up the height of the view
                yPos = anchorRect.top - rootHeight;
            }
        }
        else
        {
            yPos = anchorRect.bottom;
            if (rootHeight > dyBottom) 
            {
                arrowContainer.getLayoutParams();
            } 
        }
        int identifier = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
        int identifier2 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
        int drawableId = onTop ? identifier : identifier2;
        positionArrows(drawableId, anchorRect.centerX() - xPos);
        applyAnimationStyle(screenWidth, anchorRect.centerX(), onTop);
        popupWindow.showAtLocation(anchorIn, 0, xPos, yPos);
    }
    
    /**
     * Set animation style
     * 
     * @param screenWidth screen width
     * @param requestedX distance from left edge
     * @param onTop flag to indicate where the popup should be displayed. Set TRUE if displayed on top of anchor view
     * 		  and vice versa
     */
    private void applyAnimationStyle(int screenWidth, int requestedX, boolean onTop)
    {
        int arrowRel = requestedX - arrowDown.getMeasuredWidth() / 2;
        switch (animStyle)
        {
            case ANIM_GROW_FROM_LEFT:
            	
        		int identifier1 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
        		int identifier2 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
        		int style = onTop ? identifier1 : identifier2;
                popupWindow.setAnimationStyle(style);
                break;
            case ANIM_GROW_FROM_RIGHT:
                int style2 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
                popupWindow.setAnimationStyle((onTop ? style2 : context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName())));
                break;
            case ANIM_GROW_FROM_CENTER:
                int style3 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
                popupWindow.setAnimationStyle((onTop ? style3 : context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName())));
                break;
            case ANIM_REFLECT:
                int identifier3 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
                int identifier4 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
                popupWindow.setAnimationStyle(onTop ? identifier3 : identifier4);
                break;
            case ANIM_AUTO:
            // Pick the style by where the arrow lies: left quarter, middle half or right quarter of the screen.
                if (arrowRel <= (screenWidth / 4))
                {
                    int style4 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
                    int style5 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
                    popupWindow.setAnimationStyle(onTop ? style4 : style5);
                }
                else if ((arrowRel > (screenWidth / 4)) && (arrowRel < (3 * (screenWidth / 4))))
                {
                    int style4 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
                    int style5 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
                    popupWindow.setAnimationStyle(onTop ? style4 : style5);
                }
                else
                {
                    int style4 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
                    int style5 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
                    popupWindow.setAnimationStyle(onTop ? style4 : style5);
                }
                break;
        }
    }
    
    /**
     * Set up the arrows
     * 
     * @param whichArrow arrow type resource id
     * @param requestedX distance from left screen
     */
    private void positionArrows(int whichArrow, int requestedX)
    {
        int identifier = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
        View showArrow = (whichArrow == identifier) ? arrowDown : arrowUp;
        final int arrowWidth = arrowDown.getMeasuredWidth();
        showArrow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)showArrow.getLayoutParams();
        param.leftMargin = requestedX - arrowWidth / 2;
        View hideArrow = (whichArrow == identifier) ? arrowUp : arrowDown;
        hideArrow.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Set rootview
     * 
     * @param id Layout resource id
     */
    public void setRootViewId(int id)
    {
        this.rootView = (ViewGroup) layoutInflater.inflate(id, null);

        int identifier = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
        this.itemContainer = (ViewGroup) rootView.findViewById(identifier);
        int identifier2 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
        this.arrowUp = (ImageView) rootView.findViewById(identifier2);
        int identifier3 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
        this.arrowDown = (ImageView) rootView.findViewById(identifier3);
        int identifier4 = context2.getResources().getIdentifier(CipherBase.decodeString((Object) ""), decodeString(""), context2.getPackageName());
        this.arrowContainer = (LinearLayout) rootView.findViewById(identifier4);
        
        setContentView(rootView);
    }
    
    public View getRootView() {
    	return rootView;
    }
    
    public boolean isShowing()
    {
        return this.popupWindow.isShowing();
    }
    
}
