package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Receives a (page, count) pair, records the current page and whether it is the last one.
 */
public final class PageRangeCollector extends coroutine.SuspendBlock implements Function2 {
    public Object receiver;
    public final BrowseFragment owner;

    public PageRangeCollector(BrowseFragment browseFragment, resume.ResumeHandle continuation) {
        super(2, continuation);
        this.owner = browseFragment;
    }

    @Override
    public final resume.ResumeHandle create(Object obj, resume.ResumeHandle continuation) {
        PageRangeCollector pageRangeCollector = new PageRangeCollector(this.owner, continuation);
        pageRangeCollector.receiver = obj;
        return pageRangeCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PageRangeCollector) create((kotlin.Pair) obj, resume.ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        core.Checks.throwOnFailure(obj);
        kotlin.Pair pair = (kotlin.Pair) this.receiver;
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        BrowseFragment browseFragment = this.owner;
        
        browseFragment.pageIndex.setValue(intValue);
        

        // When there are two or more pages, the flag is set once page exceeds count - 1. Example:
        // page 5 of 5 gives true, page 4 of 5 false. With count 0 or 1 the test is page > 1 instead.
        browseFragment.atLastPage.setValue(intValue2 > 1 ? intValue > intValue2 - 1 : intValue > 1);

        return Unit.INSTANCE;
    }
}
