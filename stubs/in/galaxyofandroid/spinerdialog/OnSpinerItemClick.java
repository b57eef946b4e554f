// Stand-in for the SearchableSpinner library's callback (in.galaxyofandroid.spinerdialog, published
// only on JitPack, not served here): the member the app calls, written from its callers.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
