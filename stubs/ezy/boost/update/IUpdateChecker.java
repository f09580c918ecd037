// Stand-in for ezy.boost.update's IUpdateChecker (not served): fetches the version text from the check URL.
package ezy.boost.update;

public interface IUpdateChecker {
    void check(ICheckAgent agent, String url);
}
