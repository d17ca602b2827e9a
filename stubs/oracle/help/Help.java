/*
 * Stand-in for the help viewer (no registry serves it), handing on to JavaHelp (javax.help, from
 * Maven Central): the help window, showing the topics of the
 * books (help sets) added to it; the first book holds the others.
 */
package oracle.help;

import javax.help.HelpBroker;
import oracle.help.library.helpset.HelpSet;

public class Help {
    private javax.help.HelpSet master;
    private HelpBroker broker;

    /** The browser class and the display options are the viewer's own; JavaHelp uses its defaults. */
    public Help(Class pHtmlBrowserClass, boolean pCombineBooks, boolean pShowNavigator, boolean pLocaleAware, boolean pModal) { }

    public void addBook(HelpSet pBook) {
        if (master == null) {
            master = pBook.getJavaHelpSet();
            broker = master.createHelpBroker();
        }
        else {
            master.add(pBook.getJavaHelpSet());
        }
    }

    /** Opens the window on a topic id; the book, when given, is not used to narrow the search. */
    public void showTopic(HelpSet pBook, String pTopic, boolean pNewWindow) {
        if (broker == null) throw new IllegalStateException("No help books");
        broker.setCurrentID(pTopic);
        broker.setDisplayed(true);
    }

    public void showNavigatorWindow() {
        if (broker == null) throw new IllegalStateException("No help books");
        broker.setDisplayed(true);
    }

}
