// Stand-in for j$.util.Comparator of Android's core library desugaring (desugar_jdk_libs, not served):
// the desugared name of java.util.Comparator.
package j$.util;

public interface Comparator<T> extends java.util.Comparator<T> {
}
