// Part of the stand-in of the app's backend (no copy of the real one can be had): orders of foremen, designers and supervisors, sites and contracts.
package backend;

final class OrderActions {
    private OrderActions() {
    }

    static void register(Backend b) {
    }
}
