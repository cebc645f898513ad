/*
 * Runs two groups of coroutine jobs, each a Function2, through runBlocking. Six steps write a byte
 * array to a FileOutputStream; three updaters render a title, subtitle or footer value through a
 * Binding into a ViewState. The write tests check that each step returns Unit, writes every byte
 * and leaves the stream open, and that an IOException from a closed stream reaches the caller. The
 * render test checks each updater's mode, view type and text, and that a later StateFlow value is
 * read.
 */
package tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.fileio.WriteBytesAltLambda;
import app.fileio.WriteBytesCopyLambda;
import app.fileio.WriteBytesLambda;
import core.Binding;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BiFunction;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import nodes.ViewTypes;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import values.ValueHolder;
import views.ViewState;

public class WriteAndRenderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * runBlocking runs the job to completion on the calling thread and returns its result, or
     * rethrows the exception it ended with.
     */
    private static Object run(Function2<Object, Object, Object> job) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, job);
    }

    @Test
    public void eachWriteStepWritesTheWholeArrayAndLeavesTheStreamOpen() throws Exception {
        // Each entry builds one step from the stream and the bytes, so the same loop checks all
        // six in turn.
        List<BiFunction<FileOutputStream, byte[], Function2<Object, Object, Object>>> steps = List.of(
                (out, b) -> new FileBytesWriter(out, b, null), (out, b) -> new FileBytesStorer(out, b, null),
                (out, b) -> new FileBytesFlusher(out, b, null), (out, b) -> new WriteBytesLambda(out, b, null),
                (out, b) -> new WriteBytesAltLambda(out, b, null), (out, b) -> new WriteBytesCopyLambda(out, b, null));
        for (BiFunction<FileOutputStream, byte[], Function2<Object, Object, Object>> step : steps) {
            File file = tmp.newFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Writing 4 after the job succeeds only if the job left the stream open. The file
                // must then read 1, 2, 3, 4, which shows the whole array was written first and in
                // order.
                assertSame(Unit.INSTANCE, run(step.apply(out, new byte[] {1, 2, 3})));
                out.write(4);
            }
            assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void aFailedWriteReachesTheCallerAsItsIOException() throws Exception {
        // Closing the stream first makes any write to it fail, so the step's job has to end in an
        // IOException.
        FileOutputStream closed = new FileOutputStream(tmp.newFile());
        closed.close();
        // assertThrows requires the IOException type itself to come out of runBlocking, so a
        // wrapped exception would fail this test.
        assertThrows(IOException.class, () -> run(new FileBytesWriter(closed, new byte[] {1}, null)));
    }

    @Test
    public void titleSubtitleAndFooterRenderTheCurrentValueIntoTheirSlot() throws Exception {
        // The binding renders "mode:value", so each text shows which mode its updater passed: 2
        // for the title, 0 for the subtitle and 1 for the footer.
        Binding binding = (mode, value) -> mode + ":" + value;
        MutableStateFlow<ValueHolder> value = StateFlowKt.MutableStateFlow(new ValueHolder("News"));
        TitleUpdater title = new TitleUpdater(new TitleHolder(value), binding, null);
        // Each row pairs an updater with the mode it is expected to render with.
        Object[][] cases = {{title, 2}, {new SubtitleUpdater(new SubtitleHolder(value), binding, null), 0},
                {new FooterUpdater(new FooterHolder(value), binding, null), 1}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            ViewState state = (ViewState) run((Function2<Object, Object, Object>) c[0]);
            assertEquals(c[1], state.root.mode);
            assertEquals(ViewTypes.DEFAULT, state.root.type);
            assertEquals(c[1] + ":News", state.root.text.toString());
        }
        // After the flow holds "Sport", running the same title updater again gives "2:Sport", so
        // it reads the current value on each run.
        value.setValue(new ValueHolder("Sport"));
        assertEquals("2:Sport", ((ViewState) run(title)).root.text.toString());
    }
}
