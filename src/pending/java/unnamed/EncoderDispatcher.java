/*
 * Firebase ObjectEncoder whose kind picks the routine that encodes the value into the given
 * ObjectEncoderContext. Kind 0 uses a JsonDataEncoderBuilder routine and any other kind uses a
 * ProtobufEncoder.Builder routine.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class EncoderDispatcher
  implements ObjectEncoder
{
  public final int kind;
  
  public EncoderDispatcher(int kind)
  {
    this.kind = kind;
  }
  
  @Override
  public final void encode(Object value, Object context)
  {
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    switch (this.kind)
    {
    case 0: 
      JsonDataEncoderBuilder.b(value, encoderContext);
      return;
    default: 
      ProtobufEncoder.Builder.a(value, encoderContext);
      return;
    }
  }
}
