/*
 * Coroutine body that turns a list of ItemData into Category objects and appends them to a
 * caller-supplied output list. invoke makes a fresh copy through create, carrying the same four
 * fields, and runs invokeSuspend at once; the body has no suspension point. Each item with a
 * non-null id gets content from Async.load on the context's owner, a label, a one-based position
 * and the shared scope. All results are added to output in a single addAll at the end.
 */
package tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import lambdas.SuspendLambda;
import coroutines.Async;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import core.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import text.ErrorMessages;
import items.ItemData;
import kotlin.collections.CollectionsKt;
import core.AsyncResult;
import core.Category;
import core.ItemScope;
import core.ItemSource;
import core.ScopeContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List output;
   public final List sourceItems;
   public final ScopeContext context;
   public final ItemScope scope;

   public CategoryBuilder(List output, List sourceItems, ScopeContext context, ItemScope scope, Continuation continuation) {
      super(2, continuation);
      this.output = output;
      this.sourceItems = sourceItems;
      this.context = context;
      this.scope = scope;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CategoryBuilder(this.output, this.sourceItems, this.context, this.scope, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CategoryBuilder)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Intrinsics.throwOnFailure(result);
      ItemScope scope = this.scope;
      Collection destination = new ArrayList();
      Iterator iterator = this.sourceItems.iterator();
      // index counts every element, skipped ones included, so positions follow the source list:
      // for [titled A, null, untitled C] the categories get positions 1 and 3, and C's label is
      // built from "Category " and 3.
      int index = 0;
      while (iterator.hasNext()) {
         Object item = iterator.next();
         int position = index + 1;
         Category category = null;
         // index can only turn negative after int overflow; the throw after the overflow call ends
         // the branch even if that call returns.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         ItemData itemData = (ItemData) item;
         if ((itemData != null ? itemData.id : null) != null) {
            AsyncResult loaded = Async.load(this.context.owner, new ItemSource(itemData.id));
            String label = itemData.title;
            if (label == null) {
               label = ErrorMessages.concat("Category ", position);
            }

            category = new Category(loaded, label, position, scope, null, null);
         }
         if (category != null) {
            destination.add(category);
         }
         index = position;
      }

      // Collecting into destination first means output receives one addAll, and the Boolean it
      // returns becomes the coroutine's result.
      return this.output.addAll(destination);
   }
}
