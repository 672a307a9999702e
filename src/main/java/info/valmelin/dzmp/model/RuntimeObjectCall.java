/*
 * Its only member, static post(), has an empty body, so calling it does nothing.
 */
package info.valmelin.dzmp.model;

public class RuntimeObjectCall{

    public static void post(){
    }
}
