/*
 * Holds four compile-time int constants; as static final primitives, their values are inlined into
 * any code that reads them.
 */
package res.ids;

public final class ResIds {
    public static final int resourceIdFirst =  2131951623;
    public static final int resourceIdSecond = 2131952038;
    public static final int resourceIdThird = 2131952050;
    public static final int resourceIdFourth = 2131952051;
}
