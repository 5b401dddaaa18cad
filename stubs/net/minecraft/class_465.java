// Stand-in for the game's container screen (Minecraft is not served): its handler's slots at
// their places; rendering draws nothing of its own, so the context holds only what mixins draw.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected int field_2776 = 100;
    protected int field_2800 = 50;
    private final T handler;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25419() {
        super.method_25419();
    }

    /** A click on a slot: the server answers by changing the slots. */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("container \"" + title.getString() + "\"");
        for (class_1735 s : handler.field_7761) {
            class_1799 st = s.method_7677();
            if (!st.method_7960()) sb.append("\n  slot ").append(s.field_7874).append(": ").append(st);
        }
        return sb.toString();
    }
}
