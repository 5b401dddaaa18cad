// Stand-in for Fabric API's client message events (not served): a chat message from the server
// is first offered to ALLOW_CHAT, and only if every listener allows it is it shown and passed to
// CHAT.
package net.fabricmc.fabric.api.client.message.v1;

import com.mojang.authlib.GameProfile;

import java.time.Instant;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_7471;

public final class ClientReceiveMessageEvents {
    public static final Event<AllowChat> ALLOW_CHAT = new Event<>(l -> (m, s, p, t, i) -> l.stream().allMatch(a -> a.allowReceiveChatMessage(m, s, p, t, i)));
    public static final Event<Chat> CHAT = new Event<>(l -> (m, s, p, t, i) -> l.forEach(c -> c.onReceiveChatMessage(m, s, p, t, i)));

    private ClientReceiveMessageEvents() {
    }

    @FunctionalInterface
    public interface AllowChat {
        boolean allowReceiveChatMessage(class_2561 message, class_7471 signedMessage, GameProfile sender, class_2556.class_7602 params, Instant receptionTimestamp);
    }

    @FunctionalInterface
    public interface Chat {
        void onReceiveChatMessage(class_2561 message, class_7471 signedMessage, GameProfile sender, class_2556.class_7602 params, Instant receptionTimestamp);
    }
}
