// Stand-in for Agora RTM (the call signalling service), not served here: a peer message.
package io.agora.rtm;

/**
 * Declares no members, unlike the SDK's message type, which exposes its text.
 */
public interface RtmMessage {
}
