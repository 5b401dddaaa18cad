// Stand-in for the game's chat input screen (Minecraft is not served).
package net.minecraft;

public class class_408 extends class_437 {
    /** Stand-in only: the text the input starts with. */
    public final String text;

    public class_408(String text, boolean draft) {
        super(class_2561.method_43470("Chat"));
        this.text = text;
    }

    @Override
    public String toString() {
        return "chat input: \"" + text + "\"";
    }
}
