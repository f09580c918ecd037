// Stand-in for ezy.boost.update's IUpdateParser (not served): turns the version text into an UpdateInfo.
package ezy.boost.update;

public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
