// Part of the stand-in of the app's backend (no copy of the real one can be had): works (construction cases) and their content entries.
package backend;

final class WorksActions {
    private WorksActions() {
    }

    static void register(Backend b) {
    }
}
