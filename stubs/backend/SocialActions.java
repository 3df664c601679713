// Part of the stand-in of the app's backend (no copy of the real one can be had): coupons, fans, collections, invitations and messages.
package backend;

final class SocialActions {
    private SocialActions() {
    }

    static void register(Backend b) {
    }
}
