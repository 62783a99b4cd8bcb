/*
 * Constructing it registers the app's mapper as the only mapper added here.
 */
package androidx.databinding;

/**
 * Entry point that DataBindingUtil creates: it hands layouts over to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ua.eldeno.client.DataBinderMapperImpl());
  }
}
