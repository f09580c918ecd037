// Stand-in for ezy.boost.update's ICheckAgent (not served): a checker hands the fetched version text to it.
package ezy.boost.update;

public interface ICheckAgent {
    void setInfo(String info);
}
