// Part of the stand-in of the app's backend (no copy of the real one can be had): identity
// verification, the shop's information and the reference lists it picks from.
package backend;

final class ShopActions {
    private ShopActions() {
    }

    static void register(Backend b) {
        b.register("GetList/decoration", r -> r.store().list("decorations"));
    }
}
