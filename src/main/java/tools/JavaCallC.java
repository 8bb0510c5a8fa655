/*
 * Gives Java code a way to run the native shakePhone routine by deferring the call onto the
 * Cocos2dx surface view's event queue.
 */
package tools;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/*
Java 调用 C++
 */
public class JavaCallC {
    /*
    JAVA 调用C++
    本地方法，C++ 端的函数名要按照完整的包名/类名来写才能找到对应的方法。
     */
    public static native void shakePhone();

    /**
     * Returns before shakePhone runs, so callers get no result or error back from the native side.
     */
    public static void shakePhoneByJava(){
        /*
        放到GL线程里调用本地方法
         */
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                shakePhone();
            }
        });
    }
}
