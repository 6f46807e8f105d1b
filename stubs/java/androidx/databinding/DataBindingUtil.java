// Stand-in for androidx.databinding.DataBindingUtil (data binding runtime, not served):
// sets an activity's layout and returns the binding the app's mappers build for its root view.
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds child 0 only, while the library binds several added children as an array.
        return (T) sMapper.getDataBinder(null, content.getChildAt(0), layoutId);
    }
}
