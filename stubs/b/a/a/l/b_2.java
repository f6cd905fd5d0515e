// Stand-in for the rating dialog library's listener (obfuscated b.a.a.l.b_2): the activity that
// opens the dialog implements it and hears which button was pressed.
package b.a.a.l;

public interface b_2 {
    /** The cancel button. */
    void j();

    /** The "later" button. */
    void m();

    /** The submit button, with the stars chosen and the comment. */
    void o(int rating, String comment);
}
