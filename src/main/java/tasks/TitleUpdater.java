/*
 * Coroutine body that renders the holder's current value into a freshly built view state. It reads
 * holder.value, creates a new ViewState, and applies the binding through a BindingAction built
 * with the int 2, starting at the state's root node. It then passes the state and the value to
 * ValueRenderer.render with ViewTypes.DEFAULT and returns that result. invoke copies holder and
 * binding into a new instance through create and runs the body at once.
 */
package tasks;

import lambdas.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import core.Binding;
import core.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import values.ValueHolder;
import views.ViewState;
import nodes.ViewNode;
import nodes.ViewTypes;
import access.ValueRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TitleHolder holder;
   public final Binding binding;

   public TitleUpdater(TitleHolder holder, Binding binding, Continuation continuation) {
      super(2, continuation);
      this.holder = holder;
      this.binding = binding;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new TitleUpdater(this.holder, this.binding, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TitleUpdater)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Intrinsics.throwOnFailure(result);
      ValueHolder holder = (ValueHolder) this.holder.value.getValue();
      // A new ViewState is built on every run, so separate runs share no view nodes.
      ViewState state = new ViewState();
      BindingAction action = new BindingAction(this.binding, state, 2);
      ViewNode root = state.root;
      // The root node is passed as both arguments, and the action runs before render, so render
      // receives the state as the action left it.
      action.invoke(root, root);

      return ValueRenderer.render(state, ViewTypes.DEFAULT, state, holder);
   }
}
