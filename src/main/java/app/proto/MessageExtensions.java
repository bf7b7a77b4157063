package app.proto;

import java.util.List;

import model.Closer;
import model.LoadMoreListener;
import model.ResourceMessage;
import model.RefreshLayout;
import model.EnumMessage;
import model.MediaPeriodFactory;
import model.OptionMessage;

import runtime.Registry;
import runtime.Request;
import runtime.ValueType;

/**
 * Declares the extensions added to the model messages: an int32 page number and a set of
 * ElementMessage fields, mostly repeated. It holds only static members.
 */
public final class MessageExtensions {

  public static final int PAGE_NUMBER_FIELD_NUMBER = 151;
  /**
   * 150 recurs across these constants, but each use pairs it with a different containing type.
   * ResourceMessage carries four extensions on 150, 151, 152 and 153, so no containing type gets
   * the same number twice. Keep it that way when adding constants.
   */
  public static final int OUTER_MESSAGE_FIELD_NUMBER = 150;
  public static final int INNER_MESSAGE_FIELD_NUMBER = 150;
  public static final int DEFAULT_MESSAGE_FIELD_NUMBER = 150;
  public static final int RESOURCE_MESSAGE_FIELD_NUMBER = 150;
  public static final int LINKED_MESSSAGE_FIELD_NUMBER = 152;
  public static final int INDEXED_MESSSAGE_FIELD_NUMBER = 153;
  public static final int MAPPED_ENTRY_FIELD_NUMBER = 151;
  public static final int FILE_MESSAGE_FIELD_NUMBER = 150;
  public static final int SERVICE_MESSAGE_FIELD_NUMBER = 150;
  public static final int ENUM_MESSAGE_FIELD_NUMBER = 150;
  public static final int OPTION_MESSAGE_FIELD_NUMBER = 150;

  /**
   * Singular int32 extension on MediaPeriodFactory with 0 as its default value. It uses 151, the
   * same as mappedEntry, but on a different containing type.
   */
  public static final Request.Extension<
        MediaPeriodFactory, Integer> pageNumber =
      Request.newSingularExtension(
          MediaPeriodFactory.DEFAULT_INSTANCE, 0, null, PAGE_NUMBER_FIELD_NUMBER,
          ValueType.INT32, Integer.class);

  /**
   * Each repeated extension passes ElementMessage's default instance as the element prototype and
   * ElementMessage.class as the element type. Those two arguments must name the same message type
   * as the List in the declared type.
   */
  public static final Request.Extension<
        model.OuterMessage, List<model.ElementMessage>> outerMessage =
      Request.newRepeatedExtension(
          model.OuterMessage.DEFAULT_INSTANCE, model.ElementMessage.DEFAULT_INSTANCE, OUTER_MESSAGE_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.class);

  public static final Request.Extension<
        Closer, List<model.ElementMessage>> innerMessage =
      Request.newRepeatedExtension(
          Closer.DEFAULT_INSTANCE, model.ElementMessage.DEFAULT_INSTANCE, INNER_MESSAGE_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.class);

  public static final Request.Extension<
        model.DefaultMessage, List<model.ElementMessage>> defaultMessage =
      Request.newRepeatedExtension(
          model.DefaultMessage.DEFAULT_INSTANCE, model.ElementMessage.DEFAULT_INSTANCE, DEFAULT_MESSAGE_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.class);

  public static final Request.Extension<
        ResourceMessage, List<model.ElementMessage>> resourceMessage =
      Request.newRepeatedExtension(
    ResourceMessage.DEFAULT_INSTANCE, model.ElementMessage.DEFAULT_INSTANCE, RESOURCE_MESSAGE_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.class);

  public static final Request.Extension<
        ResourceMessage, List<model.ElementMessage>> linkedMessage =
      Request.newRepeatedExtension(
    ResourceMessage.DEFAULT_INSTANCE, model.ElementMessage.DEFAULT_INSTANCE, LINKED_MESSSAGE_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.class);

  public static final Request.Extension<
        ResourceMessage, List<model.ElementMessage>> indexedMessage =
      Request.newRepeatedExtension(
    ResourceMessage.DEFAULT_INSTANCE, model.ElementMessage.DEFAULT_INSTANCE, INDEXED_MESSSAGE_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.class);

  // The entry's default instance serves both as the default value and as the message default.
  public static final Request.Extension<
        ResourceMessage, model.ElementMessage.Mapping.Entry> mappedEntry =
      Request.newSingularExtension(
    ResourceMessage.DEFAULT_INSTANCE, model.ElementMessage.Mapping.Entry.DEFAULT_INSTANCE, model.ElementMessage.Mapping.Entry.DEFAULT_INSTANCE, MAPPED_ENTRY_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.Mapping.Entry.class);

  public static final Request.Extension<
        RefreshLayout, List<model.ElementMessage>> fileMessage =
      Request.newRepeatedExtension(
          RefreshLayout.DEFAULT_INSTANCE, model.ElementMessage.DEFAULT_INSTANCE, FILE_MESSAGE_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.class);

  public static final Request.Extension<
        LoadMoreListener, List<model.ElementMessage>> serviceMessage =
      Request.newRepeatedExtension(
    LoadMoreListener.DEFAULT_INSTANCE, model.ElementMessage.DEFAULT_INSTANCE, SERVICE_MESSAGE_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.class);

  public static final Request.Extension<
        EnumMessage, List<model.ElementMessage>> enumMessage =
      Request.newRepeatedExtension(
          EnumMessage.DEFAULT_INSTANCE, model.ElementMessage.DEFAULT_INSTANCE, ENUM_MESSAGE_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.class);

  public static final Request.Extension<
        OptionMessage, List<model.ElementMessage>> optionMessage =
      Request.newRepeatedExtension(
          OptionMessage.DEFAULT_INSTANCE, model.ElementMessage.DEFAULT_INSTANCE, OPTION_MESSAGE_FIELD_NUMBER, ValueType.MESSAGE, model.ElementMessage.class);

  /**
   * Adds every extension declared above. A new extension must also be added here to be registered.
   */
  public static void registerAllExtensions(
      Registry registry) {
    registry.add(pageNumber);
    registry.add(outerMessage);
    registry.add(innerMessage);
    registry.add(defaultMessage);
    registry.add(resourceMessage);
    registry.add(linkedMessage);
    registry.add(indexedMessage);
    registry.add(mappedEntry);
    registry.add(fileMessage);
    registry.add(serviceMessage);
    registry.add(enumMessage);
    registry.add(optionMessage);
  }
}
