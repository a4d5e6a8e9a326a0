package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment (outside code, not served): ARouter's route
 * compiler looks this type up for every @Route, so it must resolve; the app itself never uses it.
 */
public class Fragment {
}
