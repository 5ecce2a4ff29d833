/*
 * Keeps one Context in a static field. Only the first getInstance call creates an instance, but
 * each call to the constructor overwrites the static context.
 */
package app.status;

import android.content.Context;

public class ContextHolder {
    public static ContextHolder instance;
    public static Context context;

    public ContextHolder(Context context) {
        ContextHolder.context = context;
    }

    public static synchronized ContextHolder getInstance(Context context){
        if(instance==null){
            // The context argument is ignored once an instance exists.
            instance=new ContextHolder(context);
        }
        return instance;
    }

}
