// Stand-in for razerdp's BasePopupWindow 1.x (library not available here): a full-screen
// android.widget.PopupWindow over the Activity showing the subclass's view, which the constructor
// asks for (onCreatePopupView) along with the view to animate, its show animation and the view
// whose tap dismisses. Back and a tap outside the content dismiss it too.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final View popupView;
    private final View animaView;
    private final Animation showAnimation;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
        popupView = onCreatePopupView();
        animaView = initAnimaView();
        showAnimation = initShowAnimation();
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    public Context getContext() {
        return context;
    }

    public void showPopupWindow() {
        View anchor = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        if (animaView != null && showAnimation != null) {
            animaView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
